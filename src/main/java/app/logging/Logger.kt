package app.logging

import timber.log.Timber

/**
 * The app's log: a tag for the next line, then the line at its level, handed on to Timber.
 * tag(...) returns the log itself, so a line can follow it directly (tag("x").log("...")).
 */
object Logger {
    @JvmField
    val instance: Logger = this

    @JvmStatic
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun w(message: String) = Timber.w(message)

    @JvmStatic
    fun e(message: String) = Timber.e(message)

    @JvmStatic
    fun e(throwable: Throwable?, message: String) = Timber.e(throwable, message)
}
