/*
 * Translates each Compose BlendMode into the framework android.graphics.BlendMode with the same
 * meaning, for code that needs the platform enum, which exists only from API level 29.
 */
package dev.chrisbanes.haze

import androidx.compose.ui.graphics.BlendMode

internal object HazeBlendModes {
    // Blend modes without a mapping fall back to SRC_IN
    fun toBlendMode(blendMode: BlendMode): android.graphics.BlendMode =
        when (blendMode) {
            // Clear through DstAtop are the Porter-Duff compositing modes and map one to one.
            BlendMode.Clear -> android.graphics.BlendMode.CLEAR
            BlendMode.Src -> android.graphics.BlendMode.SRC
            BlendMode.Dst -> android.graphics.BlendMode.DST
            BlendMode.SrcOver -> android.graphics.BlendMode.SRC_OVER
            BlendMode.DstOver -> android.graphics.BlendMode.DST_OVER
            BlendMode.SrcIn -> android.graphics.BlendMode.SRC_IN
            BlendMode.DstIn -> android.graphics.BlendMode.DST_IN
            BlendMode.SrcOut -> android.graphics.BlendMode.SRC_OUT
            BlendMode.DstOut -> android.graphics.BlendMode.DST_OUT
            BlendMode.SrcAtop -> android.graphics.BlendMode.SRC_ATOP
            BlendMode.DstAtop -> android.graphics.BlendMode.DST_ATOP
            // From Modulate on come the separable blend modes, which combine each color channel
            // independently.
            BlendMode.Modulate -> android.graphics.BlendMode.MODULATE
            BlendMode.Screen -> android.graphics.BlendMode.SCREEN
            BlendMode.Overlay -> android.graphics.BlendMode.OVERLAY
            BlendMode.Darken -> android.graphics.BlendMode.DARKEN
            BlendMode.Lighten -> android.graphics.BlendMode.LIGHTEN
            BlendMode.ColorDodge -> android.graphics.BlendMode.COLOR_DODGE
            BlendMode.ColorBurn -> android.graphics.BlendMode.COLOR_BURN
            // Compose spells these Hardlight and Softlight, while the framework names are
            // HARD_LIGHT and SOFT_LIGHT.
            BlendMode.Hardlight -> android.graphics.BlendMode.HARD_LIGHT
            BlendMode.Softlight -> android.graphics.BlendMode.SOFT_LIGHT
            BlendMode.Difference -> android.graphics.BlendMode.DIFFERENCE
            BlendMode.Exclusion -> android.graphics.BlendMode.EXCLUSION
            BlendMode.Multiply -> android.graphics.BlendMode.MULTIPLY
            // Hue through Luminosity are the non-separable modes, which work on hue, saturation
            // and luminosity together.
            BlendMode.Hue -> android.graphics.BlendMode.HUE
            BlendMode.Saturation -> android.graphics.BlendMode.SATURATION
            BlendMode.Color -> android.graphics.BlendMode.COLOR
            BlendMode.Luminosity -> android.graphics.BlendMode.LUMINOSITY
            else -> android.graphics.BlendMode.SRC_IN
        }
}
