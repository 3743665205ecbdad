package com.fenlavel.chat.booper.core.di

/**
 * A [Function1] that returns the [toString] of its argument.
 */
class ToStringFunction7(
    @JvmField val kind: Int,
) : Function1<Any, Any> {
    /**
     * Ignores kind, so every instance behaves the same. The argument must be non-null.
     */
    override fun invoke(p1: Any): Any = p1.toString()

    /**
     * The instances differ only in kind.
     */
    companion object {
        @JvmField
        val TO_STRING_FIRST = ToStringFunction7(0)

        @JvmField
        val TO_STRING_SECOND = ToStringFunction7(1)

        @JvmField
        val TO_STRING_THIRD = ToStringFunction7(2)
    }
}
