package dev.chrisbanes.haze

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/**
 * The definition of a tint which can be applied to the haze effects.
 *
 * @param color The color to tint the haze effect.
 * @param blendMode The blend mode to use when tinting the hazed content.
 * @param brush The brush to tint the haze effect.
 */
data class HazeTint(val color: Color, val blendMode: BlendMode, val brush: Brush? = null) {

    /**
     * Whether the tint has any effect, based on whether the color is specified or a brush is set.
     */
    fun hasEffect(): Boolean = color.isSpecified || brush != null

    /**
     * DefaultTint has an unspecified color and no brush, so hasEffect() returns false and it draws
     * no tint.
     */
    companion object {
        /** The default blend mode to use if one is not specified. */
        val DefaultBlendMode: BlendMode = BlendMode.SrcOver

        val DefaultTint: HazeTint =
            HazeTint(
                color = Color.Unspecified,
                blendMode = DefaultBlendMode
            )
    }
}
