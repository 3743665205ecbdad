// Stand-in: `v2.FixedValueLambda(value)`, the name the app's lowered code gives boxing a TextAlign
// from its Int value (Left 1 ... End 6), handing on to the stand-in g_2 of
// androidx.compose.ui.text.style.
package v2

import androidx.compose.ui.text.style.TextAlign

fun FixedValueLambda(value: Int): TextAlign = androidx.compose.ui.text.style.g_2(value)
