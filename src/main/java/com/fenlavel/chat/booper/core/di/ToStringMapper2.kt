/*
 * Turns a route value into its key string; every caseIndex takes the same toString branch, so
 * INBOX, SECONDARY and TERTIARY return identical strings.
 */
package com.fenlavel.chat.booper.core.di

class ToStringMapper2(val caseIndex: Int) : Function1<Any, String> {
    override fun invoke(value: Any): String {
        return when (caseIndex) {
            0 -> value.toString()
            1 -> value.toString()
            else -> value.toString()
        }
    }

    companion object {
        @JvmField
        val INBOX = ToStringMapper2(0)

        @JvmField
        val SECONDARY = ToStringMapper2(1)

        @JvmField
        val TERTIARY = ToStringMapper2(2)
    }
}
