// Stand-in for foundation's Background.kt facade (BackgroundKt), which Kotlin source can't name,
// with the minified members the app's lowered code calls. The shipped class also took in
// Scroll.kt's functions. `b` is Modifier.background(color, shape) (the callers give the modifier
// and the colour in either order), `a` Modifier.background(brush, shape, alpha) with its default
// mask (shape bit 1, alpha bit 2; the four-argument copy leaves alpha out), `e`
// rememberScrollState(), `f` Modifier.verticalScroll(state, enabled) with its default mask.
package androidx.compose.foundation.lowered

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object BackgroundKt {
    @JvmStatic
    fun b(first: Any?, second: Any?, shape: Shape?): Modifier {
        val modifier = first as? Modifier ?: second as? Modifier ?: Modifier
        val color = if (first is Modifier) second else first
        return modifier.background(colorOf(color), shape ?: RectangleShape)
    }

    @JvmStatic
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, alpha: Float, default: Int): Modifier =
        modifier.background(
            brush,
            if (isDefault(default, 1) || shape == null) RectangleShape else shape,
            if (isDefault(default, 2)) 1.0f else alpha,
        )

    @JvmStatic
    fun a(modifier: Modifier, brush: Brush, shape: Shape?, default: Int): Modifier =
        a(modifier, brush, shape, 1.0f, default or 4)

    @JvmStatic
    fun e(composer: Composer): ScrollState = evalLowered(composer) { rememberScrollState() }

    @JvmStatic
    fun f(modifier: Modifier, state: ScrollState, enabled: Boolean, default: Int): Modifier =
        modifier.verticalScroll(state, if (isDefault(default, 1)) true else enabled)
}
