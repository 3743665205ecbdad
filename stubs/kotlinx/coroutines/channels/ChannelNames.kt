// Stand-in: `kotlinx.coroutines.channels.d_2` is the shipped minified name of kotlinx.coroutines'
// Channel, which the app's inlined ConstraintLayout code (`remember { Channel(CONFLATED) }`) hands
// its constraint sets through; `t`, `r`, `p` and `k` are trySend under the names of the lowered
// builds.
// Real channels go through it, so d_2 is a typealias. Kotlin callers add
// `import kotlinx.coroutines.channels.t` (or `.r`, `.p`, `.k`).
package kotlinx.coroutines.channels

typealias d_2<E> = Channel<E>

/** trySend, as the newer lowered ConstraintLayout code calls it. */
fun <E> SendChannel<E>.t(element: E): ChannelResult<Unit> = trySend(element)

/** trySend, as the older lowered ConstraintLayout code calls it. */
fun <E> SendChannel<E>.r(element: E): ChannelResult<Unit> = trySend(element)

/** trySend, as a third lowered build calls it. */
fun <E> SendChannel<E>.p(element: E): ChannelResult<Unit> = trySend(element)

/** trySend, as a fourth lowered build calls it. */
fun <E> SendChannel<E>.k(element: E): ChannelResult<Unit> = trySend(element)
