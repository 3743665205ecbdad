// Stand-in: Compose runtime's MutableIntState (served) under the minified name `u1_2` of the
// 1.7+ lowered code: the type (typealias) and `u1_2(value)`, the snapshot int state that
// mutableIntStateOf makes.
package androidx.compose.runtime

typealias u1_2 = MutableIntState

fun u1_2(value: Int): MutableIntState = mutableIntStateOf(value)
