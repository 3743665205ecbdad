// Stand-in: `androidx.compose.animation.p0_2` is the minified SingleValueAnimationKt of the lowered
// code of Compose 1.7+: a(targetValue, animationSpec, label, composer, changed, mask) is
// animateColorAsState(targetValue, animationSpec, label) on the passed Composer, the target a
// colour as its packed Long (mask bit 1: the default spring, bit 2: the default label).
package androidx.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.graphics.Color

object p0_2 {
    /** animateColorAsState(targetValue, animationSpec, label) */
    @JvmStatic
    fun a(targetValue: Any?, animationSpec: AnimationSpec<Color>?, label: String?, composer: Composer, changed: Int, mask: Int): State<Color> =
        runComposable(composer, 0) {
            animateColorAsState(
                colorOf(targetValue),
                if (isDefault(mask, 1) || animationSpec == null) spring() else animationSpec,
                if (isDefault(mask, 2) || label == null) "ColorAnimation" else label,
            )
        }
}
