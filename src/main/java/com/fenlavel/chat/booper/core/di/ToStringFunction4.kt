/*
 * Turns any item into its toString() text, and because invoke ignores dispatcherType, DEFAULT,
 * ALTERNATE and EXTENDED give identical results.
 */
package com.fenlavel.chat.booper.core.di

class ToStringFunction4(val dispatcherType: Int) : Function1<Any, Any> {
    override fun invoke(item: Any): Any = item.toString()

    companion object {
        val DEFAULT = ToStringFunction4(0)
        val ALTERNATE = ToStringFunction4(1)
        val EXTENDED = ToStringFunction4(2)
    }
}
