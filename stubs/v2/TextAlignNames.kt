// Stand-in: `v2.g_2(value)`, another name the app's lowered code gives boxing a TextAlign from its
// Int value (Left 1 ... End 6), handing on to the stand-in g_2 of androidx.compose.ui.text.style
// (as FixedValueLambda does).
package v2

import androidx.compose.ui.text.style.TextAlign

fun g_2(value: Int): TextAlign = androidx.compose.ui.text.style.g_2(value)
