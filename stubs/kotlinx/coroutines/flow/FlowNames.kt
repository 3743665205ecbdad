// Stand-in: shipped minified names of kotlinx.coroutines.flow members (served by kotlinx-coroutines
// 1.10): StateFlow.c is the flow it reads, MutableSharedFlow.d is tryEmit (Kotlin callers add
// `import kotlinx.coroutines.flow.d`), g FlowKt (n = first).
package kotlinx.coroutines.flow

/** The upstream flow that a read-only state flow hands on: the state flow itself. */
val <T> StateFlow<T>.c: Flow<T> get() = this

/** tryEmit, as the media transcode listener reports its outcome. */
fun <T> MutableSharedFlow<T>.d(value: T): Boolean = tryEmit(value)

/** FlowKt under the minified name of one build: n = first (the media export's awaited result). */
object g {
    suspend fun <T> n(flow: Flow<T>): T = flow.first()
}
