// Stand-in: `androidx.compose.runtime.j1_2` is the minified MutableIntState of the lowered code of
// Compose 1.7+ (typealias: the library's int states flow through); its members `y()` (intValue)
// and `h(value)` (set intValue) are extension functions in androidx.compose.runtime.lowered
// (Kotlin callers import androidx.compose.runtime.lowered.*; Java callers name MutableIntState's
// getIntValue/setIntValue in place).
package androidx.compose.runtime

typealias j1_2 = MutableIntState
