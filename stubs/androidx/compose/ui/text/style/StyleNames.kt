// Stand-ins: minified text-style names of the oldest lowered code (Composer `e_2`): g_2(value) and
// g_2.a(value) box a TextAlign from its Int value (Left 1 ... End 6); h_2 is TextDecoration
// (typealias), whose companion's `c` (Underline) is an extension in
// androidx.compose.ui.text.style.lowered (callers import androidx.compose.ui.text.style.lowered.*).
package androidx.compose.ui.text.style

import androidx.compose.foundation.lowered.textAlignOf

typealias h_2 = TextDecoration

object g_2 {
    operator fun invoke(value: Int): TextAlign = textAlignOf(value) ?: TextAlign.Unspecified

    @JvmStatic fun a(value: Int): TextAlign = textAlignOf(value) ?: TextAlign.Unspecified
}
