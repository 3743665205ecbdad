/*
 * Measures contrast between tones and finds a lighter or darker tone that meets a minimum contrast
 * ratio. It works in luminance and converts the result back to tone. A return of -1.0 means no
 * valid tone exists. ThemedContent wraps content in AppTheme.
 */
package app.util5

import androidx.compose.runtime.Composable
import com.materialkolor.utils.ColorUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import theme.AppTheme

internal fun contrastOfTones(toneA: Double, toneB: Double): Double {
    val lumA = ColorUtils.yFromLstar(toneA)
    val lumB = ColorUtils.yFromLstar(toneB)
    return contrastRatio(lumA, lumB)
}

/**
 * The order of arguments does not matter. For example, luminance 100 against 0 gives 105 / 5 = 21.
 */
internal fun contrastRatio(lumA: Double, lumB: Double): Double =
    (max(lumA, lumB) + 5) / (min(lumA, lumB) + 5)

internal fun toneForContrastLighter(tone: Double, minimumRatio: Double): Double {
    if (tone < 0 || tone > 100) return -1.0
    val lum = ColorUtils.yFromLstar(tone)
    // Tone 50 has a luminance of about 18.42, so a ratio of 3 needs 23.42 × 3 − 5 ≈ 65.26. That
    // converts back to a tone of about 85.0 after the 0.4 nudge.
    val newLum = (lum + 5) * minimumRatio - 5
    if (newLum < 0.0 || newLum > 100.0) return -1.0
    val resultRatio = contrastRatio(newLum, lum)
    val ratioError = abs(resultRatio - minimumRatio)
    if (resultRatio < minimumRatio && ratioError > 0.04) return -1.0
    return (ColorUtils.labF(newLum / 100.0) * 116.0 - 16.0 + 0.4)
        .takeIf { !(it < 0 || it > 100) }
        ?: -1.0
}


internal fun toneForContrastDarker(tone: Double, minimumRatio: Double): Double {
    if (tone < 0 || tone > 100) return -1.0
    val lum = ColorUtils.yFromLstar(tone)
    // Taking the same case darker gives 23.42 / 3 − 5 ≈ 2.81, which is a tone near 18.9.
    val newLum = (lum + 5) / minimumRatio - 5
    if (newLum < 0.0 || newLum > 100.0) return -1.0
    val resultRatio = contrastRatio(lum, newLum)
    val ratioError = abs(resultRatio - minimumRatio)
    if (resultRatio < minimumRatio && ratioError > 0.04) return -1.0
    return (ColorUtils.labF(newLum / 100.0) * 116.0 - 16.0 - 0.4)
        .takeIf { !(it < 0 || it > 100) }
        ?: -1.0
}

@Composable
fun ThemedContent(
    content: @Composable () -> Unit,
) {
    AppTheme(content = content)
}
