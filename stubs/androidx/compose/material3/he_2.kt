// Stand-in for material3's ProgressIndicator.kt facade under its minified name `he_2`, as the
// app's lowered code calls it: `a` is the indeterminate CircularProgressIndicator(modifier, color,
// strokeWidth, trackColor, strokeCap, gapSize), `d` the indeterminate
// LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize). Arguments left out by
// the default mask take ProgressIndicatorDefaults' values, as in the library.
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.lowered.strokeCapOf
import androidx.compose.runtime.Composer

@OptIn(ExperimentalMaterial3Api::class)
object he_2 {
    @JvmStatic
    fun a(
        modifier: Any?,
        color: Any?,
        strokeWidth: Any?,
        trackColor: Any?,
        strokeCap: Int,
        gapSize: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        CircularProgressIndicator(
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 1)) ProgressIndicatorDefaults.circularColor else colorOf(color),
            strokeWidth = if (isDefault(default, 2)) ProgressIndicatorDefaults.CircularStrokeWidth else dpOf(strokeWidth),
            trackColor = if (isDefault(default, 3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else colorOf(trackColor),
            strokeCap = if (isDefault(default, 4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCapOf(strokeCap),
            gapSize = if (isDefault(default, 5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else dpOf(gapSize),
        )
    }

    @JvmStatic
    fun d(
        modifier: Any?,
        color: Any?,
        trackColor: Any?,
        strokeCap: Int,
        gapSize: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = invokeLowered(composer) {
        LinearProgressIndicator(
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 1)) ProgressIndicatorDefaults.linearColor else colorOf(color),
            trackColor = if (isDefault(default, 2)) ProgressIndicatorDefaults.linearTrackColor else colorOf(trackColor),
            strokeCap = if (isDefault(default, 3)) ProgressIndicatorDefaults.LinearStrokeCap else strokeCapOf(strokeCap),
            gapSize = if (isDefault(default, 4)) ProgressIndicatorDefaults.LinearIndicatorTrackGapSize else dpOf(gapSize),
        )
    }
}
