package com.fenlavel.chat.booper.core.di

import functions.Function1

/**
 * Turns any value into its string form.
 */
class ToStringMapper(
    val kind: Int,
) : Function1 {

    /**
     * Both kinds give identical results; STRINGIFY and STRINGIFY_ALT differ only as instances.
     */
    override fun invoke(p1: Any) = when (kind) {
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
