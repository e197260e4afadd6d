/*
 * Stand-in for the TV service's HTTP server (not the real service): the middleware's channel
 * calls. Channel list (subscribed or not by the account's packages), the programme guide computed
 * for the asked channels and time span from each channel's weekly schedule relative to now, the
 * catch-up stream and catch-up events, and the guide's version data.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.Http.Reply;
import stub.server.Http.Req;
import stub.server.Store.Session;

import static stub.server.Json.*;

/**
 * Handlers for the channel, guide, version and catch-up calls. Each one first maps the Auth token
 * to a user, then builds its answer from the store's channels and each channel's weekly schedule.
 */
final class GuideApi {
    /**
     * Month-first date with a 24-hour clock, used for programstart and programend in both guide
     * and catch-up events.
     */
    private static final DateTimeFormatter PROGRAM_TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
    /**
     * Optional sign, one or two hour digits, an optional colon and optional two minute digits.
     * "+05:30", "-0500" and "1" all match, and "530" backtracks to 5 hours 30 minutes.
     */
    private static final Pattern OFFSET = Pattern.compile("([+-]?)(\\d{1,2}):?(\\d{2})?");
    private final Store store;

    GuideApi(Store store) {
        this.store = store;
    }

    /**
     * The URL keeps the literal {base} placeholder; nothing in this class fills it in.
     */
    static String streamUrl(JsonObject channel) {
        return "{base}/live/" + s(channel, "number") + "/index.m3u8";
    }

    /**
     * Null when the token has no session or the session's user is not found; every handler answers
     * 401 on null.
     */
    private JsonObject user(Req r) {
        Session s = store.loggedIn(r.token());
        return s == null ? null : store.user(s.user);
    }

    /**
     * One HD HLS entry with empty DRM fields, shared by the channel listing and the catch-up
     * stream answer.
     */
    private static JsonObject stream(JsonObject channel, String url) {
        return obj("stream_name", "HLS", "stream_code", "HD", "stream_type", "HLS", "profile", "HD", "url", url,
                "drm_license_url", "", "drm_scheme", "", "channel_id", i(channel, "channel_id", 0));
    }

    /**
     * Booleans go out as the strings "true"/"false". The favourite flag compares the channel_id
     * text against the user's fav_channels, and null events become an empty array, which is what
     * list_channels passes.
     */
    private JsonObject channel(JsonObject c, JsonObject user, JsonArray events) {
        JsonObject pkg = store.pkg(s(c, "package_id"));
        return obj("channel_id", i(c, "channel_id", 0), "number", i(c, "number", 0), "title", s(c, "title"),
                "description", s(c, "description"), "icon_url", s(c, "icon_url"), "playback_url", streamUrl(c),
                "subscribed", String.valueOf(store.subscribed(user, c)),
                "favorite", String.valueOf(strs(a(user, "fav_channels")).contains(s(c, "channel_id"))),
                "catchup_mode", String.valueOf(b(c, "catchup")), "pin_protected", String.valueOf(b(c, "pin_protected")),
                "epg_map_id", s(c, "epg_map_id"), "drm_platform", "", "encryption_url", "0",
                "package_data", pkg == null ? new JsonArray() : arr(pick(pkg, "package_id", "package_name")),
                "stream_data_all", obj("HLS", arr(stream(c, streamUrl(c))), "MPEG", new JsonArray(), "SS", new JsonArray(),
                        "Other", new JsonArray()),
                "channel_event", events == null ? new JsonArray() : events);
    }

    // ---- POST /apiv2/channels/list_channels (header Auth) ----

    Reply channels(Req r) {
        JsonObject user = user(r);
        // The failure travels inside the envelope with HTTP 200, unlike the catch-up calls, which
        // use HTTP error statuses.
        if (user == null) return Reply.json(envelope(401, "INVALID_TOKEN", "Your session has ended. Please log in again.", null));
        JsonArray list = new JsonArray();
        for (JsonObject c : store.channels) list.add(channel(c, user, null));
        return Reply.json(envelope(200, "", "", list));
    }

    // ---- POST /apiv2/channels/list_epg (header Auth, form device_timezone, filter, deviceCurrentTime) ----

    Reply channelsWithEpg(Req r) {
        JsonObject user = user(r);
        if (user == null) return Reply.json(envelope(401, "INVALID_TOKEN", "Your session has ended. Please log in again.", null));
        ZoneId zone = zone(r.p("device_timezone"));
        // A null span covers both unparsable input and a range longer than 14 days.
        ZonedDateTime[] span = span(r, zone);
        if (span == null) return Reply.json(envelope(400, "INVALID_DATE", "Dates are yyyy-MM-dd, at most 14 days", null));
        JsonArray list = new JsonArray();
        for (JsonObject c : store.channels) list.add(channel(c, user, events(c, span[0], span[1], zone)));
        JsonObject out = envelope(200, "", "", list);
        out.add("response_object_extra", arr(versionsExtra()));
        return Reply.json(out);
    }

    // ---- POST /apiv2/channels/epg (JSON) and /apiv2/channels/list_epg_mobile (form) ----

    Reply epg(Req r) {
        JsonObject user = user(r);
        if (user == null) return Reply.json(envelope(401, "INVALID_TOKEN", "Your session has ended. Please log in again.", null));
        ZoneId zone = zone(r.p("device_timezone"));
        ZonedDateTime[] span = span(r, zone);
        if (span == null) return Reply.json(envelope(400, "INVALID_DATE", "Dates are yyyy-MM-dd, at most 14 days", null));
        // Null only when channels were asked for and none of them exist; asking for nothing gives
        // every channel.
        List<JsonObject> chans = requested(r);
        if (chans == null) return Reply.json(envelope(404, "CHANNEL_NOT_FOUND", "None of the channels asked for exists", null));
        JsonArray list = new JsonArray();
        for (JsonObject c : chans)
            list.add(obj("channel_id", i(c, "channel_id", 0), "channel_number", i(c, "number", 0),
                    "channel_event", events(c, span[0], span[1], zone)));
        JsonObject out = envelope(200, "", "", list);
        out.add("response_object_extra", arr(versionsExtra()));
        return Reply.json(out);
    }

    /** The channels named by channel_number (numbers or ids, JSON array or comma list); all when none; null when none exist. */
    private List<JsonObject> requested(Req r) {
        List<String> asked = new ArrayList<>();
        // A JSON array body wins. Otherwise the field is read as text with brackets, quotes and
        // spaces stripped, so "[\"101\", 102]" becomes 101 and 102.
        JsonElement e = r.json == null ? null : r.json.get("channel_number");
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) asked.add(x.getAsString());
        } else {
            for (String x : r.p("channel_number").replaceAll("[\\[\\]\" ]", "").split(",")) if (!x.isEmpty()) asked.add(x);
        }
        // Gives the store's own channel list, not a copy.
        if (asked.isEmpty()) return store.channels;
        List<JsonObject> out = new ArrayList<>();
        for (String x : asked) {
            JsonObject c = store.channel(x);
            // The contains check keeps a channel asked for twice, for example by number and by id,
            // only once.
            if (c != null && !out.contains(c)) out.add(c);
        }
        return out.isEmpty() ? null : out;
    }

    /** start_date/end_date (whole days), else "timeshift" hours from this hour, for four hours. */
    private static ZonedDateTime[] span(Req r, ZoneId zone) {
        // Parse failures of dates or timeshift land in the catch block and give null, which the
        // callers turn into 400.
        try {
            if (!r.p("start_date").isEmpty()) {
                LocalDate start = LocalDate.parse(r.p("start_date"));
                LocalDate end = r.p("end_date").isEmpty() ? start.plusDays(1) : LocalDate.parse(r.p("end_date"));
                // An end date on or before the start date becomes the day after the start.
                if (!end.isAfter(start)) end = start.plusDays(1);
                // Exactly 14 days is allowed, while 15 is refused.
                if (ChronoUnit.DAYS.between(start, end) > 14) return null;
                // Both ends are midnight in the device's zone, so the guide follows the device's
                // days.
                return new ZonedDateTime[]{start.atStartOfDay(zone), end.atStartOfDay(zone)};
            }
            int shift = r.p("timeshift").isEmpty() ? 0 : Integer.parseInt(r.p("timeshift"));
            // At 14:37 with timeshift -2 the span is 12:00 to 16:00; a non-integer timeshift
            // throws and gives null.
            ZonedDateTime from = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS).plusHours(shift);
            return new ZonedDateTime[]{from, from.plusHours(4)};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * While starts are collected, end is null; only slots built in the second loop carry an end.
     */
    private record Slot(ZonedDateTime start, ZonedDateTime end, JsonObject programme) {
    }

    /** The programmes of the channel's weekly schedule that overlap [from, to); each runs until the next starts. */
    private static List<Slot> slots(JsonObject c, ZonedDateTime from, ZonedDateTime to, ZoneId zone) {
        List<Slot> starts = new ArrayList<>();
        // Scanning from the day before to the day after finds a programme that began before from,
        // and a next start after to that closes the last slot.
        for (LocalDate d = from.toLocalDate().minusDays(1); !d.isAfter(to.toLocalDate().plusDays(1)); d = d.plusDays(1))
            for (JsonObject p : objs(a(c, "schedule")))
                if (onDay(s(p, "days"), d.getDayOfWeek()))
                    starts.add(new Slot(ZonedDateTime.of(d, LocalTime.parse(s(p, "start")), zone), null, p));
        // The sort is stable, so for two entries starting at the same moment the earlier one gets
        // zero length and the end check drops it.
        starts.sort(Comparator.comparing(Slot::start));
        List<Slot> out = new ArrayList<>();
        // The last start has no successor to end it, so it yields no slot.
        for (int k = 0; k + 1 < starts.size(); k++) {
            Slot a = starts.get(k);
            ZonedDateTime end = starts.get(k + 1).start();
            // Keeps slots that overlap [from, to). With from 12:00 and to 16:00, 11:00 to 13:00 is
            // kept and 16:00 to 17:00 is not.
            if (end.isAfter(from) && a.start().isBefore(to) && end.isAfter(a.start()))
                out.add(new Slot(a.start(), end, a.programme()));
        }
        return out;
    }

    /**
     * Empty or "daily" matches every day. Otherwise the text must contain the day's short English
     * name, so "mon,wed,fri" matches Monday.
     */
    private static boolean onDay(String days, DayOfWeek day) {
        String d = days.trim().toLowerCase(Locale.ROOT);
        if (d.isEmpty() || d.equals("daily")) return true;
        boolean weekend = day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY;
        if (d.equals("weekdays")) return !weekend;
        if (d.equals("weekend")) return weekend;
        return d.contains(day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH).toLowerCase(Locale.ROOT));
    }

    /** A stable int id per channel and start minute (the app keeps event ids as int). */
    private static int eventId(JsonObject c, ZonedDateTime start) {
        // Minutes since the epoch modulo 2,000,000, times 1000, plus the last three digits of
        // channel_id. The largest value is 1,999,999,999, which fits an int. Minute 29,000,123 on
        // channel 101 gives 1,000,123,101.
        return (int) ((start.toEpochSecond() / 60) % 2_000_000) * 1000 + i(c, "channel_id", 0) % 1000;
    }

    private JsonArray events(JsonObject c, ZonedDateTime from, ZonedDateTime to, ZoneId zone) {
        JsonArray out = new JsonArray();
        for (Slot sl : slots(c, from, to, zone)) {
            JsonObject p = sl.programme();
            // Duration is in seconds. Category and credits are deep-copied, so the reply holds its
            // own arrays rather than the stored ones.
            out.add(obj("id", String.valueOf(eventId(c, sl.start())), "title", s(p, "title"), "description", s(p, "description"),
                    "shortname", s(p, "shortname"), "scheduled", true, "programstart", PROGRAM_TIME.format(sl.start()),
                    "programend", PROGRAM_TIME.format(sl.end()), "duration", (int) ChronoUnit.SECONDS.between(sl.start(), sl.end()),
                    "poster", s(p, "poster"), "event_category", a(p, "category").deepCopy(), "event_rating", s(p, "rating"),
                    "event_credits", a(p, "credits").deepCopy(), "year", s(p, "year")));
        }
        return out;
    }

    /** Reads the app's device_timezone: "+05:30", "-0500", "GMT+1", "5.5", minutes, or a zone id; else this machine's zone. */
    static ZoneId zone(String tz) {
        String t = tz.trim();
        try {
            if (t.isEmpty()) return ZoneId.systemDefault();
            // A value with a slash is taken as a region id such as "Asia/Kolkata".
            if (t.contains("/")) return ZoneId.of(t);
            String u = t.toUpperCase(Locale.ROOT).replace("GMT", "").replace("UTC", "").trim();
            // A bare "GMT" or "UTC" leaves nothing after stripping, which means UTC; "GMT+1"
            // leaves "+1".
            if (u.isEmpty()) return ZoneOffset.UTC;
            Matcher m = OFFSET.matcher(u);
            if (m.matches()) {
                int sign = m.group(1).equals("-") ? -1 : 1;
                int min = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
                // The sign goes on both parts because ofHoursMinutes needs hours and minutes of
                // the same sign, so "-0530" gives -5 and -30.
                return ZoneOffset.ofHoursMinutes(sign * Integer.parseInt(m.group(2)), sign * min);
            }
            // Three- and four-digit values already matched OFFSET above. This branch therefore
            // sees decimals and longer numbers: "5.5" gives 19800 seconds, "330.0" is minutes, and
            // "19800" is seconds.
            double v = Double.parseDouble(u);
            int seconds = (int) Math.round(Math.abs(v) > 1000 ? v : Math.abs(v) > 14 ? v * 60 : v * 3600);
            return ZoneOffset.ofTotalSeconds(seconds);
        } catch (RuntimeException e) {
            // Also catches offsets beyond ±18 hours, which ZoneOffset refuses, and "60", which
            // matches OFFSET as 60 hours.
            return ZoneId.systemDefault();
        }
    }

    // ---- POST /apiv2/channels/version_data (header Auth) ----

    private JsonObject versionsExtra() {
        // The suffix uses the UTC day whatever the device's zone, written as yyyyMMdd.
        JsonObject v = o(store.service, "versions");
        // The guide is computed per day, so its version moves on each day.
        return obj("channel_version", s(v, "channel_version"),
                "epg_version", s(v, "epg_version") + "." + LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    Reply versions(Req r) {
        if (user(r) == null) return Reply.json(envelope(401, "INVALID_TOKEN", "Your session has ended. Please log in again.", null));
        JsonObject v = versionsExtra();
        // Midnight UTC of the current day, the moment the computed epg_version last changed.
        v.addProperty("cur_epg_version_date", iso(LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant()));
        v.addProperty("cur_channel_version_date", s(o(store.service, "versions"), "channel_version_date"));
        return Reply.json(envelope(200, "", "", arr(v)));
    }

    // ---- Catch-up: POST /apiv2/channels/catchup_stream and catchup_events_data (header Auth, form) ----

    /** The channel when the user may watch it timestart seconds back, else an HTTP error (the callers are typed). */
    private Object catchupChannel(Req r) {
        // Gives either a Reply or the channel JsonObject, which the callers tell apart with
        // instanceof. The checks run in order: session, channel, catch-up on, subscription, then
        // window.
        JsonObject user = user(r);
        if (user == null) return Reply.error(401, "Your session has ended. Please log in again.");
        JsonObject c = store.channel(r.p("channelNumber"));
        if (c == null) return Reply.error(404, "No channel " + r.p("channelNumber"));
        if (!b(c, "catchup")) return Reply.error(403, "Channel " + s(c, "number") + " has no catch-up");
        if (!store.subscribed(user, c)) return Reply.error(403, "Channel " + s(c, "number") + " is not in your packages");
        try {
            long back = Long.parseLong(r.p("timestart"));
            // With the default 24 catch-up hours the limit is 86400 seconds, so 90000 is refused.
            // The 3600L keeps the product in long.
            if (back < 0 || back > i(c, "catchup_hours", 24) * 3600L) return Reply.error(400, "timestart is outside the catch-up window");
        } catch (NumberFormatException e) {
            return Reply.error(400, "timestart must be seconds behind live");
        }
        return c;
    }

    Reply catchupStream(Req r) {
        Object c = catchupChannel(r);
        if (c instanceof Reply) return (Reply) c;
        JsonObject ch = (JsonObject) c;
        // Parsing cannot fail here because catchupChannel already parsed timestart. The URL
        // carries the normalised number, so "0300" becomes 300.
        String url = "{base}/catchup/" + s(ch, "number") + "/" + Long.parseLong(r.p("timestart")) + "/index.m3u8";
        return Reply.json(stream(ch, url));
    }

    Reply catchupEvents(Req r) {
        Object c = catchupChannel(r);
        if (c instanceof Reply) return (Reply) c;
        JsonObject ch = (JsonObject) c;
        ZoneId zone = zone(r.p("device_timezone"));
        ZonedDateTime now = ZonedDateTime.now(zone);
        JsonArray out = new JsonArray();
        // The window runs from an hour before the rewind point to an hour after now. A timestart
        // of 7200 at 20:00 gives 17:00 to 21:00.
        for (Slot sl : slots(ch, now.minusSeconds(Long.parseLong(r.p("timestart"))).minusHours(1), now.plusHours(1), zone)) {
            JsonObject p = sl.programme();
            long start = sl.start().toInstant().toEpochMilli(), end = sl.end().toInstant().toEpochMilli();
            // Unlike the guide calls, category goes out as one comma-joined string and credits as
            // JSON text.
            String category = String.join(",", strs(a(p, "category"))), credits = a(p, "credits").toString();
            // One programme event, under the field names of both of the app's event classes
            // (database EventMaster and the program's ProgramEvent); Gson reads those it knows.
            out.add(obj("EventId", eventId(ch, sl.start()), "eventId", eventId(ch, sl.start()),
                    "channelId", i(ch, "channel_id", 0), "channelNumber", i(ch, "number", 0), "title", s(p, "title"),
                    "poster", s(p, "poster"), "scheduled", true, "shortname", s(p, "shortname"), "shortName", s(p, "shortname"),
                    "description", s(p, "description"), "duration", (int) ((end - start) / 1000),
                    "eventStart", start, "eventEnd", end, "startTime", start, "endTime", end,
                    "programstart", PROGRAM_TIME.format(sl.start()), "programend", PROGRAM_TIME.format(sl.end()),
                    "programStart", PROGRAM_TIME.format(sl.start()), "programEnd", PROGRAM_TIME.format(sl.end()),
                    "event_rating", s(p, "rating"), "eventRating", s(p, "rating"), "drm_platform", "",
                    "event_category", category, "eventCategory", category, "year", s(p, "year"),
                    "event_credits", credits, "eventCredits", credits));
        }
        // A bare array with HTTP 200, with no envelope around it.
        return Reply.json(out);
    }
}
