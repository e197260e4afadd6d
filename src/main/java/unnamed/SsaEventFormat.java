/*
 * Parses the "Format:" line of an SSA or ASS subtitle events section into the column positions of
 * the fields the decoder uses, plus the total column count.
 */
package unnamed;

import android.text.TextUtils;

import androidx.media3.common.util.Assertions;

import com.google.common.base.Ascii;

public final class SsaEventFormat {
    /**
     * Each index field holds a column position, or -1 when that column is absent.
     */
    public final int layer;
    public final int text;
    public final int style;
    public final int fieldCount;
    public final int start;
    public final int end;

    public SsaEventFormat(int layer, int start, int end, int style, int text, int fieldCount) {
        this.layer = layer;
        this.start = start;
        this.end = end;
        this.style = style;
        this.text = text;
        this.fieldCount = fieldCount;
    }

    public static SsaEventFormat parse(String format) {
        Assertions.checkArgument(format.startsWith("Format:"));
        // skip the "Format:" prefix
        String[] keys = TextUtils.split(format.substring(7), ",");
        int layer = -1;
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;
        // Keys are trimmed and lower-cased, so " Start" and "START" match. For a repeated key, the
        // last position wins. Example: "Format: Layer, Start, End, Style, Name, MarginL, MarginR,
        // MarginV, Effect, Text" gives layer 0, start 1, end 2, style 3, text 9 and fieldCount 10.
        for (int i = 0; i < keys.length; i++) {
            String key = Ascii.toLowerCase(keys[i].trim());
            switch (key) {
                case "end":
                    end = i;
                    break;
                case "text":
                    text = i;
                    break;
                case "layer":
                    layer = i;
                    break;
                case "start":
                    start = i;
                    break;
                case "style":
                    style = i;
                    break;
                default:
                    break;
            }
        }
        // Start, end and text are required, and a missing one makes the result null. Layer and
        // style may stay at -1.
        if (start != -1 && end != -1 && text != -1) {
            return new SsaEventFormat(layer, start, end, style, text, keys.length);
        }
        return null;
    }
}
