// Stand-in: `androidx.compose.runtime.V_2` is the minified MutableState of the older lowered code
// (Composer `f_2`) (typealias: the library's state objects flow through).
package androidx.compose.runtime

typealias V_2<T> = MutableState<T>
