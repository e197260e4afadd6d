/*
 * Stand-in for the TV service's HTTP server (not the real service): placeholder art and a tiny
 * HLS stream. Images are small solid-colour PNGs drawn here, one colour per kind (the file name's
 * first word: poster_x.png, logo_y.png ...). Streams are a master playlist with two video variants
 * and two WebVTT subtitle renditions; segments are a few MPEG-TS packets (PAT, PMT, one PES) made
 * here. /live/N/ is a sliding live window for channel N, /catchup/N/SECONDS/ and /vod/... end;
 * /vod/trailer/ID/ is the title's trailer, missing where the title's data says it is withdrawn.
 */
package stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.Http.Reply;
import stub.server.Http.Req;

final class Media {
    private static final int SEGMENT_SECONDS = 2;
    /** Kind: colour, width, height. */
    private static final Map<String, int[]> KINDS = Map.ofEntries(
            Map.entry("logo", new int[]{0xE53935, 96, 54}), Map.entry("poster", new int[]{0x1E88E5, 60, 90}),
            Map.entry("backdrop", new int[]{0x43A047, 128, 72}), Map.entry("profile", new int[]{0xFB8C00, 60, 90}),
            Map.entry("app", new int[]{0x8E24AA, 64, 64}), Map.entry("channel", new int[]{0x00ACC1, 64, 64}),
            Map.entry("button", new int[]{0xFDD835, 96, 32}), Map.entry("event", new int[]{0x6D4C41, 96, 54}),
            Map.entry("banner", new int[]{0x3949AB, 128, 32}), Map.entry("tile", new int[]{0xD81B60, 60, 90}),
            Map.entry("nav", new int[]{0x546E7A, 32, 32}), Map.entry("texture", new int[]{0x263238, 32, 32}));
    private final Map<String, byte[]> pngs = new HashMap<>();

    static {
        // Images are drawn off-screen; no display is needed.
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final Store store;
    private final byte[] segment = segment();

    Media(Store store) {
        this.store = store;
    }

    // ---- GET /img/NAME and /cdn/t/p/SIZE/NAME ----

    Reply image(Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        String kind = KINDS.containsKey(name.split("[_.-]")[0]) ? name.split("[_.-]")[0] : "other";
        return Reply.bytes(200, "image/png", pngs.computeIfAbsent(kind, k -> png(KINDS.getOrDefault(k, new int[]{0x757575, 64, 64}))));
    }

    private static byte[] png(int[] kind) {
        BufferedImage img = new BufferedImage(kind[1], kind[2], BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < kind[2]; y++) for (int x = 0; x < kind[1]; x++) img.setRGB(x, y, kind[0]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- GET /live/N/..., /catchup/N/SECONDS/..., /vod/..., /bwt/... ----

    Reply stream(Req r) {
        String[] parts = r.path.split("/");
        String name = parts[parts.length - 1], area = parts[1];
        boolean live = area.equals("live");
        if ((live || area.equals("catchup")) && (parts.length < 4 || store.channel(parts[2]) == null))
            return Reply.error(404, "No channel stream " + r.path);
        // /vod/trailer/ID/...: a title's trailer, gone once the data marks it withdrawn.
        if (area.equals("vod") && parts.length > 3 && parts[2].equals("trailer")
                && (store.movie(parts[3]) == null || Json.b(store.movie(parts[3]), "trailer_withdrawn")))
            return Reply.error(404, "No trailer for " + parts[3]);
        if (name.endsWith(".ts")) return Reply.bytes(200, "video/mp2t", segment);
        if (name.endsWith(".vtt")) {
            String n = name.replaceAll("\\D", "");
            long seq = n.isEmpty() ? 0 : Long.parseLong(n);
            String text = (name.startsWith("sub-es-") ? "Subtítulo de prueba " : "Stand-in caption ") + seq;
            return Reply.bytes(200, "text/vtt; charset=utf-8", vtt(seq * SEGMENT_SECONDS, text));
        }
        if (name.startsWith("subs-")) return playlist(live, name.substring(5, 7).replace('.', ' ').trim(), true);
        if (name.equals("low.m3u8") || name.equals("high.m3u8")) return playlist(live, "", false);
        if (name.endsWith(".m3u8")) return Reply.bytes(200, "application/vnd.apple.mpegurl", master().getBytes(StandardCharsets.UTF_8));
        return Reply.error(404, "No stream file " + r.path);
    }

    private static String master() {
        return "#EXTM3U\n#EXT-X-VERSION:3\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"English\",LANGUAGE=\"en\",DEFAULT=YES,AUTOSELECT=YES,URI=\"subs-en.m3u8\"\n"
                + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subs\",NAME=\"Español\",LANGUAGE=\"es\",DEFAULT=NO,AUTOSELECT=YES,URI=\"subs-es.m3u8\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=200000,CODECS=\"avc1.42c00d,mp4a.40.2\",RESOLUTION=320x180,SUBTITLES=\"subs\"\nlow.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,CODECS=\"avc1.42c01e,mp4a.40.2\",RESOLUTION=640x360,SUBTITLES=\"subs\"\nhigh.m3u8\n";
    }

    /** A media playlist: live slides three segments along the clock; otherwise two segments and an end. */
    private static Reply playlist(boolean live, String lang, boolean subs) {
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SECONDS - 3 : 0;
        StringBuilder p = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n" + (live ? "" : "#EXT-X-PLAYLIST-TYPE:VOD\n"));
        for (long n = first; n < first + (live ? 3 : 2); n++)
            p.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\n").append(subs ? "sub-" + lang + "-" + n + ".vtt" : "seg" + n + ".ts").append('\n');
        if (!live) p.append("#EXT-X-ENDLIST\n");
        return Reply.bytes(200, "application/vnd.apple.mpegurl", p.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] vtt(long startSeconds, String text) {
        String cue = "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:900000,LOCAL:00:00:00.000\n\n"
                + time(startSeconds) + " --> " + time(startSeconds + SEGMENT_SECONDS) + "\n" + text + "\n";
        return cue.getBytes(StandardCharsets.UTF_8);
    }

    private static String time(long s) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d.000", s / 3600, s / 60 % 60, s % 60);
    }

    // ---- A minimal MPEG-TS segment: PAT, PMT (H.264 video 0x100, AAC audio 0x101), one video PES ----

    private static byte[] segment() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] pat = {0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
                0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x0F, (byte) 0xE1, 0x01, (byte) 0xF0, 0x00};
        out.writeBytes(packet(0x0000, section(0x00, pat), false));
        out.writeBytes(packet(0x1000, section(0x02, pmt), false));
        long pts = 900000;
        byte[] pes = {0x00, 0x00, 0x01, (byte) 0xE0, 0x00, 0x00, (byte) 0x80, (byte) 0x80, 0x05,
                (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (0x01 | ((pts >> 14) & 0xFE)),
                (byte) (pts >> 7), (byte) (0x01 | ((pts << 1) & 0xFE)),
                0x00, 0x00, 0x00, 0x01, 0x09, (byte) 0xF0};
        out.writeBytes(packet(0x0100, pes, true));
        return out.toByteArray();
    }

    /** pointer_field, table header, body, CRC-32/MPEG-2. */
    private static byte[] section(int tableId, byte[] body) {
        int length = body.length + 4;
        byte[] s = new byte[3 + body.length];
        s[0] = (byte) tableId;
        s[1] = (byte) (0xB0 | (length >> 8));
        s[2] = (byte) length;
        System.arraycopy(body, 0, s, 3, body.length);
        int crc = 0xFFFFFFFF;
        for (byte b : s) {
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.writeBytes(s);
        out.writeBytes(new byte[]{(byte) (crc >> 24), (byte) (crc >> 16), (byte) (crc >> 8), (byte) crc});
        return out.toByteArray();
    }

    /** One 188-byte packet starting a unit; PSI is padded with 0xFF, PES with adaptation-field stuffing. */
    private static byte[] packet(int pid, byte[] payload, boolean stuffAdaptation) {
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        p[1] = (byte) (0x40 | (pid >> 8));
        p[2] = (byte) pid;
        int at = 4;
        if (stuffAdaptation) {
            int af = 183 - payload.length;
            p[3] = 0x30;
            p[4] = (byte) af;
            if (af > 0) p[5] = 0x40;
            at = 5 + af;
        } else {
            p[3] = 0x10;
        }
        System.arraycopy(payload, 0, p, at, payload.length);
        return p;
    }
}
