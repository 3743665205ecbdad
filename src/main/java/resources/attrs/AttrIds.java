package resources.attrs;

/**
 * Attributes identifiers.
 *
 */
public final class AttrIds {
    /**
     * Styleable attribute ids.
     */
    public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969249, 2130969583, 2130969660, 2130969677};

}
