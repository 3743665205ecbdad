// Stand-in: Compose's dp extensions (served by ui-unit) in package unit, where the app's code
// imports them from.
package unit

import androidx.compose.ui.unit.Dp

/** Float.dp / Int.dp of Compose, for callers that import it from here. */
inline val Float.dp: Dp get() = androidx.compose.ui.unit.Dp(this)
inline val Int.dp: Dp get() = androidx.compose.ui.unit.Dp(this.toFloat())
