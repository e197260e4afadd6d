package unnamed;

import java.util.Locale;

/**
 * Stand-in for the Cast framework's Logger: a tag and message formatting.
 */
public class LogFormatter {
    public final String tag;

    public LogFormatter(String tag) {
        this.tag = tag;
    }

    public String format(String message, Object[] args) {
        return args.length == 0 ? message : String.format(Locale.ROOT, message, args);
    }
}
