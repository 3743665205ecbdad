// Stand-in: `utils.ListUtils`, a class R8 merged from library statics; the member the app calls is
// Compose text's internal TextPaint.setAlpha (ShaderBrushSpan's alpha): a NaN alpha leaves the
// paint's alpha as it is, else it is clamped to 0..1 and set as 0..255.
package utils

import android.text.TextPaint
import kotlin.math.roundToInt

object ListUtils {
    @JvmStatic fun setAlpha(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    }
}
