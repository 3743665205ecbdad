// Stand-in: `r9.a_2` is the minified exceptions helper that the shipped ffmpeg-kit code calls
// (smart-exception's Exceptions, not served on Maven Central); `a(e)` gives the throwable's stack
// trace as text, which the probe session keeps as its fail stack trace and logs.
package r9

object a_2 {
    @JvmStatic
    fun a(e: Throwable): String = android.util.Log.getStackTraceString(e)
}
