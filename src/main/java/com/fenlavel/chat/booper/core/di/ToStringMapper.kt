package com.fenlavel.chat.booper.core.di

/**
 * Turns any value into its string form. Takes only non-null values; the result is exactly
 * value.toString().
 */
class ToStringMapper(
    val kind: Int,
) : (Any) -> String {

    /**
     * Both kinds give identical results; STRINGIFY and STRINGIFY_ALT differ only as instances.
     */
    override fun invoke(p1: Any): String = when (kind) {
        0 -> p1.toString()
        else -> p1.toString()
    }

    companion object {
        @JvmField
        val STRINGIFY = ToStringMapper(kind = 0)

        @JvmField
        val STRINGIFY_ALT = ToStringMapper(kind = 1)
    }
}
