package pointer

/**
 * A value representing a primary directional motion axis
 */
@JvmInline
value class IndirectPointerAxis(
    val value: Int
) {
    /**
     * The printed label differs from the class name, so log searches for the class name miss it.
     */
    override fun toString(): String = "IndirectPointerEventPrimaryDirectionalMotionAxis(value=$value)"
}
