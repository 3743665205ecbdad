// Stand-in for material3's ColorScheme.kt facade under its minified name `p2_2`, as the app's
// lowered code uses it: `a` is LocalColorScheme, `f` the lowered lightColorScheme call (48
// colours as packed Longs and two default masks; a colour left out takes lightColorScheme's own).
package androidx.compose.material3

import androidx.compose.foundation.lowered.colorOf
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.runtime.ProvidableCompositionLocal

object p2_2 {
    /** LocalColorScheme. */
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.lowered.MaterialLocals.colorScheme()

    /** lightColorScheme(...) with the lowered default masks. */
    @JvmStatic
    fun f(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        inversePrimary: Long,
        secondary: Long,
        onSecondary: Long,
        secondaryContainer: Long,
        onSecondaryContainer: Long,
        tertiary: Long,
        onTertiary: Long,
        tertiaryContainer: Long,
        onTertiaryContainer: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        surfaceTint: Long,
        inverseSurface: Long,
        inverseOnSurface: Long,
        error: Long,
        onError: Long,
        errorContainer: Long,
        onErrorContainer: Long,
        outline: Long,
        outlineVariant: Long,
        scrim: Long,
        surfaceBright: Long,
        surfaceContainer: Long,
        surfaceContainerHigh: Long,
        surfaceContainerHighest: Long,
        surfaceContainerLow: Long,
        surfaceContainerLowest: Long,
        surfaceDim: Long,
        primaryFixed: Long,
        primaryFixedDim: Long,
        onPrimaryFixed: Long,
        onPrimaryFixedVariant: Long,
        secondaryFixed: Long,
        secondaryFixedDim: Long,
        onSecondaryFixed: Long,
        onSecondaryFixedVariant: Long,
        tertiaryFixed: Long,
        tertiaryFixedDim: Long,
        onTertiaryFixed: Long,
        onTertiaryFixedVariant: Long,
        default: Int,
        default1: Int,
    ): ColorScheme {
        val base = lightColorScheme()
        if (default == -1 && default1 and 0xFFFF == 0xFFFF) return base
        return lightColorScheme(
            primary = if (isDefault(default, 0)) base.primary else colorOf(primary),
            onPrimary = if (isDefault(default, 1)) base.onPrimary else colorOf(onPrimary),
            primaryContainer = if (isDefault(default, 2)) base.primaryContainer else colorOf(primaryContainer),
            onPrimaryContainer = if (isDefault(default, 3)) base.onPrimaryContainer else colorOf(onPrimaryContainer),
            inversePrimary = if (isDefault(default, 4)) base.inversePrimary else colorOf(inversePrimary),
            secondary = if (isDefault(default, 5)) base.secondary else colorOf(secondary),
            onSecondary = if (isDefault(default, 6)) base.onSecondary else colorOf(onSecondary),
            secondaryContainer = if (isDefault(default, 7)) base.secondaryContainer else colorOf(secondaryContainer),
            onSecondaryContainer = if (isDefault(default, 8)) base.onSecondaryContainer else colorOf(onSecondaryContainer),
            tertiary = if (isDefault(default, 9)) base.tertiary else colorOf(tertiary),
            onTertiary = if (isDefault(default, 10)) base.onTertiary else colorOf(onTertiary),
            tertiaryContainer = if (isDefault(default, 11)) base.tertiaryContainer else colorOf(tertiaryContainer),
            onTertiaryContainer = if (isDefault(default, 12)) base.onTertiaryContainer else colorOf(onTertiaryContainer),
            background = if (isDefault(default, 13)) base.background else colorOf(background),
            onBackground = if (isDefault(default, 14)) base.onBackground else colorOf(onBackground),
            surface = if (isDefault(default, 15)) base.surface else colorOf(surface),
            onSurface = if (isDefault(default, 16)) base.onSurface else colorOf(onSurface),
            surfaceVariant = if (isDefault(default, 17)) base.surfaceVariant else colorOf(surfaceVariant),
            onSurfaceVariant = if (isDefault(default, 18)) base.onSurfaceVariant else colorOf(onSurfaceVariant),
            surfaceTint = if (isDefault(default, 19)) base.surfaceTint else colorOf(surfaceTint),
            inverseSurface = if (isDefault(default, 20)) base.inverseSurface else colorOf(inverseSurface),
            inverseOnSurface = if (isDefault(default, 21)) base.inverseOnSurface else colorOf(inverseOnSurface),
            error = if (isDefault(default, 22)) base.error else colorOf(error),
            onError = if (isDefault(default, 23)) base.onError else colorOf(onError),
            errorContainer = if (isDefault(default, 24)) base.errorContainer else colorOf(errorContainer),
            onErrorContainer = if (isDefault(default, 25)) base.onErrorContainer else colorOf(onErrorContainer),
            outline = if (isDefault(default, 26)) base.outline else colorOf(outline),
            outlineVariant = if (isDefault(default, 27)) base.outlineVariant else colorOf(outlineVariant),
            scrim = if (isDefault(default, 28)) base.scrim else colorOf(scrim),
            surfaceBright = if (isDefault(default, 29)) base.surfaceBright else colorOf(surfaceBright),
            surfaceContainer = if (isDefault(default, 30)) base.surfaceContainer else colorOf(surfaceContainer),
            surfaceContainerHigh = if (isDefault(default, 31)) base.surfaceContainerHigh else colorOf(surfaceContainerHigh),
            surfaceContainerHighest = if (isDefault(default1, 0)) base.surfaceContainerHighest else colorOf(surfaceContainerHighest),
            surfaceContainerLow = if (isDefault(default1, 1)) base.surfaceContainerLow else colorOf(surfaceContainerLow),
            surfaceContainerLowest = if (isDefault(default1, 2)) base.surfaceContainerLowest else colorOf(surfaceContainerLowest),
            surfaceDim = if (isDefault(default1, 3)) base.surfaceDim else colorOf(surfaceDim),
            primaryFixed = if (isDefault(default1, 4)) base.primaryFixed else colorOf(primaryFixed),
            primaryFixedDim = if (isDefault(default1, 5)) base.primaryFixedDim else colorOf(primaryFixedDim),
            onPrimaryFixed = if (isDefault(default1, 6)) base.onPrimaryFixed else colorOf(onPrimaryFixed),
            onPrimaryFixedVariant = if (isDefault(default1, 7)) base.onPrimaryFixedVariant else colorOf(onPrimaryFixedVariant),
            secondaryFixed = if (isDefault(default1, 8)) base.secondaryFixed else colorOf(secondaryFixed),
            secondaryFixedDim = if (isDefault(default1, 9)) base.secondaryFixedDim else colorOf(secondaryFixedDim),
            onSecondaryFixed = if (isDefault(default1, 10)) base.onSecondaryFixed else colorOf(onSecondaryFixed),
            onSecondaryFixedVariant = if (isDefault(default1, 11)) base.onSecondaryFixedVariant else colorOf(onSecondaryFixedVariant),
            tertiaryFixed = if (isDefault(default1, 12)) base.tertiaryFixed else colorOf(tertiaryFixed),
            tertiaryFixedDim = if (isDefault(default1, 13)) base.tertiaryFixedDim else colorOf(tertiaryFixedDim),
            onTertiaryFixed = if (isDefault(default1, 14)) base.onTertiaryFixed else colorOf(onTertiaryFixed),
            onTertiaryFixedVariant = if (isDefault(default1, 15)) base.onTertiaryFixedVariant else colorOf(onTertiaryFixedVariant),
        )
    }
}
