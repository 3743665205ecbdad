package app.bridge.login;

import common.BaseTextPair;

/**
 * Pair of two strings.
 *
 */
public final class TextPair extends BaseTextPair {
    /**
     * Constructs a new instance of {@code Text Pair}.
     *
     * @param primary the first string
     * @param secondary the second string
     */
    public TextPair(final String primary, final String secondary) {
        // Both strings go to the base class unchanged and in the same order.
        super(primary, secondary);
    }
}
