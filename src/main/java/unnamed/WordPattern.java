/*
 * Holds one shared compiled pattern whose group 1 captures a run of word characters, followed by
 * any remaining characters.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class WordPattern {
    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w+).*");
}
