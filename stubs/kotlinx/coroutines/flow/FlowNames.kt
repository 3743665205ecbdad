// Stand-in: shipped minified names of kotlinx.coroutines.flow types (served by kotlinx-coroutines
// 1.10): d_2 is Flow, p1_2 and i1_2 StateFlow (i1_2.c is the flow it reads), g1_2
// MutableStateFlow, e0_2 MutableSharedFlow (its `d` is tryEmit; Kotlin callers add
// `import kotlinx.coroutines.flow.d`), g FlowKt (n = first). Real flows go through them, so
// each is a typealias; Java callers name the real types.
package kotlinx.coroutines.flow

typealias d_2<T> = Flow<T>
typealias p1_2<T> = StateFlow<T>
typealias i1_2<T> = StateFlow<T>
typealias g1_2<T> = MutableStateFlow<T>
typealias e0_2<T> = MutableSharedFlow<T>

/** The upstream flow that a read-only state flow hands on: the state flow itself. */
val <T> StateFlow<T>.c: Flow<T> get() = this

/** tryEmit, as the media transcode listener reports its outcome. */
fun <T> MutableSharedFlow<T>.d(value: T): Boolean = tryEmit(value)

/** FlowKt under the minified name of one build: n = first (the media export's awaited result). */
object g {
    suspend fun <T> n(flow: Flow<T>): T = flow.first()
}
