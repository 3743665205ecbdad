// Stand-in: shipped minified names of kotlinx.coroutines.flow types (served by kotlinx-coroutines
// 1.10): d_2 is Flow, p1_2 and i1_2 StateFlow (i1_2.c is the flow it reads), g1_2
// MutableStateFlow. Real flows go through them, so each is a typealias; Java callers name the
// real types.
package kotlinx.coroutines.flow

typealias d_2<T> = Flow<T>
typealias p1_2<T> = StateFlow<T>
typealias i1_2<T> = StateFlow<T>
typealias g1_2<T> = MutableStateFlow<T>

/** The upstream flow that a read-only state flow hands on: the state flow itself. */
val <T> StateFlow<T>.c: Flow<T> get() = this
