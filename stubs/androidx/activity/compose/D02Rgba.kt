// Stand-in beside `d0_2.kt`: the holder's `k(red, green, blue, alpha)` is Compose's
// Color(red, green, blue, alpha) as the packed Long that the lowered code holds colours in.
// Callers import `androidx.activity.compose.k`.
package androidx.activity.compose

import androidx.compose.ui.graphics.Color

fun d0_2.k(red: Int, green: Int, blue: Int, alpha: Int): Long = Color(red, green, blue, alpha).value.toLong()
