// Stand-in: names the app's code gives served library types in package unit; real objects of
// these types flow through, so each is a typealias (Java callers name the real type).
package unit

typealias Density = androidx.compose.ui.unit.Density
typealias Dp = androidx.compose.ui.unit.Dp
typealias IntOffset = androidx.compose.ui.unit.IntOffset

/** Float.dp / Int.dp of Compose, for callers that import it from here. */
inline val Float.dp: Dp get() = androidx.compose.ui.unit.Dp(this)
inline val Int.dp: Dp get() = androidx.compose.ui.unit.Dp(this.toFloat())
