package com.fenlavel.chat.booper.core.work

/**
 * Reads the milliseconds a work request's "initAt=" tag carries (the tag's value without its
 * prefix); null when the value is not a number.
 */
object TimestampParser : (String) -> Long? {
    override fun invoke(value: String): Long? = value.toLongOrNull()
}
