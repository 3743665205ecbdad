// Stand-in: the lazy-message form of the logging facade's calls (`Logger2.tag(t).d { "..." }`,
// `.e(error) { "..." }`), as the app's Kermit-style callers write them; each builds the message
// and hands on to Timber's call through TimberLog.
package logging

fun TimberLog.d(message: () -> String) = d(message())
fun TimberLog.w(message: () -> String) = w(message())
fun TimberLog.w(t: Throwable?, message: () -> String) = w(t, message())
fun TimberLog.e(t: Throwable?, message: () -> String) = e(t, message())
