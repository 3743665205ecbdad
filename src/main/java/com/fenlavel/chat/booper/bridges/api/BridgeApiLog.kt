package com.fenlavel.chat.booper.bridges.api

import timber.log.Timber

/** The bridge APIs' log: a tag first, then the message. */
internal object Log {
    inline fun d(tag: String, message: () -> String) = Timber.tag(tag).d(message())
    inline fun i(tag: String, message: () -> String) = Timber.tag(tag).i(message())
    fun w(t: Throwable, message: String) = Timber.w(t, message)
    inline fun e(tag: String, t: Throwable, message: () -> String) = Timber.tag(tag).e(t, message())
    inline fun f(tag: String, message: () -> String) = Timber.tag(tag).wtf(message())
}
