// Stand-in: the shipped minified names of Timber's logging calls (timber.log.Timber, served), as
// extensions that hand on to the real calls. Same mapping as the logging facade
// (stubs/logging): a = v, j = d, f = i, b/c = w, l = e, m = tag. Forest is itself a Tree, so
// Timber.a(...) and Timber.tag(t).a(...) both reach these.
package timber.log

fun Timber.Tree.a(message: String?, vararg args: Any?) = v(message, *args)
fun Timber.Tree.a(t: Throwable?, message: String?, vararg args: Any?) = v(t, message, *args)
fun Timber.Tree.j(message: String?, vararg args: Any?) = d(message, *args)
fun Timber.Tree.j(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)
fun Timber.Tree.f(message: String?, vararg args: Any?) = i(message, *args)
fun Timber.Tree.f(t: Throwable?, message: String?, vararg args: Any?) = i(t, message, *args)
fun Timber.Tree.b(message: String?, vararg args: Any?) = w(message, *args)
fun Timber.Tree.b(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
fun Timber.Tree.c(message: String?, vararg args: Any?) = w(message, *args)
fun Timber.Tree.c(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
fun Timber.Tree.l(message: String?, vararg args: Any?) = e(message, *args)
fun Timber.Tree.l(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)

/** Timber.tag: the tag of the next call on this thread. */
fun Timber.Forest.m(tag: String): Timber.Tree = Timber.tag(tag)
