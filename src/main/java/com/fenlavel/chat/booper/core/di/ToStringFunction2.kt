/*
 * Two shared instances that map any value to its toString result, and both kinds behave
 * identically.
 */
package com.fenlavel.chat.booper.core.di

class ToStringFunction2(val kind: Int) : Function1<Any, String> {
    override fun invoke(value: Any): String = when (kind) {
        0 -> value.toString()
        else -> value.toString()
    }

    companion object {
        val instanceZero = ToStringFunction2(0)
        val instanceOne = ToStringFunction2(1)
    }
}
