// Stand-in: the logging facade that the app's code reaches under several names (Logger, Logger2,
// AppLog, Log, LogFactory, qs.a_2, ...). Each of those names stands for Timber's forest
// (timber.log.Timber, served); every call here hands on to it. The one-letter members are the
// shipped minified names of the same calls (a = v, j = d, f = i, b/c/g = w, e/k/l = e, m = tag).
package logging

import timber.log.Timber

open class TimberLog {
    /** Sets the tag of the next call on this thread, as Timber.tag does. */
    fun tag(tag: String?): TimberLog {
        if (tag != null) Timber.tag(tag)
        return this
    }

    inline fun <reified T> tag(): TimberLog = tag(T::class.java.simpleName)

    fun withTag(tag: String?): TimberLog = tag(tag)
    fun setTag(tag: String?): TimberLog = tag(tag)
    fun end(tag: String?): TimberLog = tag(tag)
    fun mark(tag: String?): TimberLog = tag(tag)
    fun m(tag: String?): TimberLog = tag(tag)

    var logTag: String?
        get() = null
        set(value) {
            tag(value)
        }

    fun v(message: String?, vararg args: Any?) = Timber.v(message, *args)
    fun v(t: Throwable?, message: String?, vararg args: Any?) = Timber.v(t, message, *args)
    fun v(t: Throwable?) = Timber.v(t)
    fun v(message: String?, tag: () -> String) = tag(tag()).v(message)
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = Timber.d(t, message, *args)
    fun d(t: Throwable?) = Timber.d(t)
    fun d(message: String?, tag: () -> String) = tag(tag()).d(message)
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)
    fun i(t: Throwable?, message: String?, vararg args: Any?) = Timber.i(t, message, *args)
    fun i(t: Throwable?) = Timber.i(t)
    fun i(message: String?, tag: () -> String) = tag(tag()).i(message)
    fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)
    fun w(t: Throwable?) = Timber.w(t)
    fun w(message: String?, tag: () -> String) = tag(tag()).w(message)
    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)
    fun e(t: Throwable?) = Timber.e(t)
    fun e(message: String?, tag: () -> String) = tag(tag()).e(message)
    fun wtf(message: String?, vararg args: Any?) = Timber.wtf(message, *args)
    fun wtf(t: Throwable?, message: String?, vararg args: Any?) = Timber.wtf(t, message, *args)
    fun wtf(t: Throwable?) = Timber.wtf(t)

    fun verbose(message: String?, vararg args: Any?) = v(message, *args)
    fun trace(message: String?, vararg args: Any?) = v(message, *args)
    fun verbose(t: Throwable?, message: String?, vararg args: Any?) = v(t, message, *args)
    fun debug(message: String?, vararg args: Any?) = d(message, *args)
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)
    fun debug(t: Throwable?) = d(t)
    fun log(message: String?, vararg args: Any?) = d(message, *args)
    fun log(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)
    fun logMessage(message: String?) = d(message)
    fun assert(message: String?, vararg args: Any?) = d(message, *args)
    fun kind(message: String?, vararg args: Any?) = d(message, *args)
    fun info(message: String?, vararg args: Any?) = i(message, *args)
    fun info(t: Throwable?, message: String?, vararg args: Any?) = i(t, message, *args)
    fun warn(message: String?, vararg args: Any?) = w(message, *args)
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
    fun warnWithCause(t: Throwable?, message: String?) = w(t, message)
    fun report(message: String?) = w(message)
    fun error(message: String?, vararg args: Any?) = e(message, *args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun error(t: Throwable?) = e(t)
    fun errorWithCause(t: Throwable?, message: String?) = e(t, message)
    fun exception(t: Throwable?) = e(t)
    fun exception(t: Throwable?, message: String?) = e(t, message)
    fun logException(t: Throwable?, message: String?) = e(t, message)
    fun logThrowable(t: Throwable?) = e(t)
    fun logError(message: String?) = e(message)
    fun logFailure(message: String?) = e(message)

    fun a(message: String?, vararg args: Any?) = v(message, *args)
    fun a(t: Throwable?, message: String?, vararg args: Any?) = v(t, message, *args)
    fun b(message: String?, vararg args: Any?) = w(message, *args)
    fun b(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
    fun c(message: String?, vararg args: Any?) = w(message, *args)
    fun c(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
    fun f(message: String?, vararg args: Any?) = i(message, *args)
    fun f(t: Throwable?, message: String?, vararg args: Any?) = i(t, message, *args)
    fun g(message: String?, vararg args: Any?) = w(message, *args)
    fun g(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
    fun j(message: String?, vararg args: Any?) = d(message, *args)
    fun j(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)
    fun k(message: String?, vararg args: Any?) = e(message, *args)
    fun k(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun l(message: String?, vararg args: Any?) = e(message, *args)
    fun l(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
}
