// Stand-in for animation-core's AnimateAsState.kt facade under its minified name `d_2`, as the
// app's lowered code calls it, run on the passed Composer: `a` is animateIntAsState(targetValue,
// animationSpec, label, finishedListener) (mask bits 1-3), `b` animateFloatAsState(targetValue,
// animationSpec, label, finishedListener) (mask bits 1, 3, 4; bit 2, the visibility threshold,
// is never passed). Arguments left out take the library's defaults.
package androidx.compose.animation.core

import androidx.compose.foundation.lowered.evalLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object d_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(
        targetValue: Int, animationSpec: Any?, label: Any?, finishedListener: Any?,
        composer: Composer, changed: Int, default: Int,
    ): State<Int> = evalLowered(composer) {
        animateIntAsState(
            targetValue = targetValue,
            animationSpec = if (isDefault(default, 1)) spring(visibilityThreshold = 1) else animationSpec as AnimationSpec<Int>,
            label = if (isDefault(default, 2)) "IntAnimation" else label as String,
            finishedListener = if (isDefault(default, 3)) null else finishedListener as ((Int) -> Unit)?,
        )
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        targetValue: Float, animationSpec: Any?, label: Any?, finishedListener: Any?,
        composer: Composer, changed: Int, default: Int,
    ): State<Float> = evalLowered(composer) {
        animateFloatAsState(
            targetValue = targetValue,
            animationSpec = if (isDefault(default, 1)) spring() else animationSpec as AnimationSpec<Float>,
            label = if (isDefault(default, 3)) "FloatAnimation" else label as String,
            finishedListener = if (isDefault(default, 4)) null else finishedListener as ((Float) -> Unit)?,
        )
    }
}
