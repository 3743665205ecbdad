// Stand-in: `text.TextAlignment(value)`, the name the app gives boxing a TextAlign from its Int
// value (Left 1 ... End 6), handing on to the stand-in g_2 of androidx.compose.ui.text.style.
package text

import androidx.compose.ui.text.style.TextAlign

fun TextAlignment(value: Int): TextAlign = androidx.compose.ui.text.style.g_2(value)
