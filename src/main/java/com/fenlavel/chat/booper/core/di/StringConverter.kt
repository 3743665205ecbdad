package com.fenlavel.chat.booper.core.di

/**
 * A [Function1] that returns the [toString] of its argument.
 */
class StringConverter(
    @JvmField val kind: Int
) : Function1<Any, Any> {
    /**
     * Ignores kind, so both instances give identical results for non-null input.
     */
    override fun invoke(p1: Any): Any = p1.toString()

    companion object {
        @JvmField
        val TO_STRING_FIRST = StringConverter(0)

        @JvmField
        val TO_STRING_SECOND = StringConverter(1)
    }
}
