// Stand-in for foundation's Scroll.kt facade under its minified name `y1_2`, as the app's lowered
// code calls it: `a` rememberScrollState(), `c` Modifier.verticalScroll(state, enabled) with its
// default mask (enabled bit 1).
package androidx.compose.foundation

import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object y1_2 {
    @JvmStatic
    fun a(composer: Composer): ScrollState = BackgroundKt.e(composer)

    @JvmStatic
    fun c(modifier: Modifier, state: ScrollState, enabled: Boolean, default: Int): Modifier =
        BackgroundKt.f(modifier, state, enabled, default)
}
