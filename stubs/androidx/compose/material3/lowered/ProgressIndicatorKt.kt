// Stand-in for material3's ProgressIndicator.kt facade (ProgressIndicatorKt), which Kotlin source
// can't name, with the member the app's lowered code calls: `c` is the indeterminate
// CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap), whose shipped
// copy takes (strokeWidth, strokeCap, changed, default, color, trackColor, composer, modifier);
// mask bits modifier 0, color 1, strokeWidth 2, trackColor 3, strokeCap 4.
package androidx.compose.material3.lowered

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.dpOf
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.foundation.lowered.strokeCapOf
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer

object ProgressIndicatorKt {
    @JvmStatic
    fun c(
        strokeWidth: Any?, strokeCap: Int, changed: Int, default: Int, color: Any?, trackColor: Any?,
        composer: Composer, modifier: Any?,
    ) = invokeLowered(composer) {
        CircularProgressIndicator(
            modifier = modifierOf(modifier),
            color = if (isDefault(default, 1)) ProgressIndicatorDefaults.circularColor else colorOf(color),
            strokeWidth = if (isDefault(default, 2)) ProgressIndicatorDefaults.CircularStrokeWidth else dpOf(strokeWidth),
            trackColor = if (isDefault(default, 3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else colorOf(trackColor),
            strokeCap = if (isDefault(default, 4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCapOf(strokeCap),
        )
    }
}
