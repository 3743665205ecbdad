package com.fenlavel.chat.booper.core.di

/**
 * Takes only non-null values; the result is exactly value.toString().
 */
object ToStringMapper : (Any) -> String {
    override fun invoke(value: Any): String = value.toString()
}
