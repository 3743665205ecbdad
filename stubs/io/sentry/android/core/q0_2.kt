// Stand-in: a shipped minified holder of outlined android.util.Log calls (the app's lowered code
// reaches it under this name): c = Log.e, e = Log.w, d/h = Log.e with a throwable, g = Log.w with
// a throwable. Each hands on to android.util.Log.
package io.sentry.android.core

import android.util.Log

object q0_2 {
    @JvmStatic fun c(tag: String?, msg: String): Int = Log.e(tag, msg)
    @JvmStatic fun e(tag: String?, msg: String): Int = Log.w(tag, msg)
    @JvmStatic fun d(tag: String?, msg: String?, t: Throwable?): Int = Log.e(tag, msg, t)
    @JvmStatic fun h(tag: String?, msg: String?, t: Throwable?): Int = Log.e(tag, msg, t)
    @JvmStatic fun g(tag: String?, msg: String?, t: Throwable?): Int = Log.w(tag, msg, t)
}
