package ElreTra;

import java.util.regex.Pattern;

/**
 * A regular expression with java.util.regex.Pattern flags; matches is true when the expression
 * is found anywhere in the text.
 */
class Regex {
    private final Pattern pattern;

    Regex(String expression, int flags) {
        pattern = Pattern.compile(expression, flags);
    }

    boolean matches(String text) {
        return pattern.matcher(text).find();
    }
}
