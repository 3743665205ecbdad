// Stand-in: `androidx.compose.ui.text.style.g` boxes a TextAlign from its Int value (Left 1 ...
// End 6) in the older lowered code (Composer `f_2`); the oldest build's name is g_2.
package androidx.compose.ui.text.style

object g {
    operator fun invoke(value: Int): TextAlign = g_2(value)
}
