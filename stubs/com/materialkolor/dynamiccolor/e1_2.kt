// Stand-in for materialkolor's ColorSpecs under its minified name `e1_2`: `a(specVersion)` is
// ColorSpecs.get (internal there; the spec classes it hands out are public), whose palettes the
// app's theme reads under their minified names (b primary, d secondary, a tertiary, f neutral,
// h neutral variant, c error).
package com.materialkolor.dynamiccolor

import com.materialkolor.hct.Hct
import com.materialkolor.palettes.TonalPalette
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant

object e1_2 {
    @JvmStatic
    fun a(specVersion: ColorSpec.SpecVersion): Palettes = Palettes(
        if (specVersion == ColorSpec.SpecVersion.SPEC_2025) ColorSpec2025() else ColorSpec2021()
    )

    class Palettes(private val spec: ColorSpec) {
        fun b(variant: Variant, hct: Hct, isDark: Boolean, platform: DynamicScheme.Platform, contrast: Double): TonalPalette =
            spec.getPrimaryPalette(variant, hct, isDark, platform, contrast)
        fun d(variant: Variant, hct: Hct, isDark: Boolean, platform: DynamicScheme.Platform, contrast: Double): TonalPalette =
            spec.getSecondaryPalette(variant, hct, isDark, platform, contrast)
        fun a(variant: Variant, hct: Hct, isDark: Boolean, platform: DynamicScheme.Platform, contrast: Double): TonalPalette =
            spec.getTertiaryPalette(variant, hct, isDark, platform, contrast)
        fun f(variant: Variant, hct: Hct, isDark: Boolean, platform: DynamicScheme.Platform, contrast: Double): TonalPalette =
            spec.getNeutralPalette(variant, hct, isDark, platform, contrast)
        fun h(variant: Variant, hct: Hct, isDark: Boolean, platform: DynamicScheme.Platform, contrast: Double): TonalPalette =
            spec.getNeutralVariantPalette(variant, hct, isDark, platform, contrast)
        fun c(variant: Variant, hct: Hct, isDark: Boolean, platform: DynamicScheme.Platform, contrast: Double): TonalPalette =
            spec.getErrorPalette(variant, hct, isDark, platform, contrast)
                ?: TonalPalette.fromHueAndChroma(25.0, 84.0) // the scheme's own default error palette
    }
}
