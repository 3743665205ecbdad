// Stand-in: `androidx.compose.runtime.l1_2` is the minified MutableState of the lowered code of
// Compose 1.7+ (typealias: the library's state objects flow through).
package androidx.compose.runtime

typealias l1_2<T> = MutableState<T>
