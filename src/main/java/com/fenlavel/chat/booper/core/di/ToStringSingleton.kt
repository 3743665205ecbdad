/*
 * A single shared function returning any value's toString.
 */
package com.fenlavel.chat.booper.core.di

object ToStringSingleton : Function1<Any, String> {
    override fun invoke(value: Any): String = value.toString()
}
