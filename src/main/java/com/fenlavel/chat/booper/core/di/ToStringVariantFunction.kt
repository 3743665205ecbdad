/*
 * Maps an item to its toString() text, and because invoke ignores type, DEFAULT and ALTERNATE
 * behave identically.
 */
package com.fenlavel.chat.booper.core.di

class ToStringVariantFunction(val type: Int) : Function1<Any, Any> {
    override fun invoke(item: Any): Any = item.toString()

    companion object {
        val DEFAULT = ToStringVariantFunction(0)
        val ALTERNATE = ToStringVariantFunction(1)
    }
}
