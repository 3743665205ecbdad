// Stand-in for the minified field names of material3's ColorScheme (`o2_2`), Typography (`qk_2`)
// and Shapes as the app's lowered code reads them (`(composer.Q(p2_2.a) as o2_2).p`): R8 named the
// fields in declaration order, a, b, ... z, A, B, ... Colours come back as their packed Long, the
// form the lowered calls pass on; ButtonColors.a is its copy(). Callers add
// `import androidx.compose.material3.lowered.*`.
package androidx.compose.material3.lowered

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** ColorScheme.primary */
val ColorScheme.a: Long get() = primary.value.toLong()

/** ColorScheme.onPrimary */
val ColorScheme.b: Long get() = onPrimary.value.toLong()

/** ColorScheme.primaryContainer */
val ColorScheme.c: Long get() = primaryContainer.value.toLong()

/** ColorScheme.onPrimaryContainer */
val ColorScheme.d: Long get() = onPrimaryContainer.value.toLong()

/** ColorScheme.inversePrimary */
val ColorScheme.e: Long get() = inversePrimary.value.toLong()

/** ColorScheme.secondary */
val ColorScheme.f: Long get() = secondary.value.toLong()

/** ColorScheme.onSecondary */
val ColorScheme.g: Long get() = onSecondary.value.toLong()

/** ColorScheme.secondaryContainer */
val ColorScheme.h: Long get() = secondaryContainer.value.toLong()

/** ColorScheme.onSecondaryContainer */
val ColorScheme.i: Long get() = onSecondaryContainer.value.toLong()

/** ColorScheme.tertiary */
val ColorScheme.j: Long get() = tertiary.value.toLong()

/** ColorScheme.onTertiary */
val ColorScheme.k: Long get() = onTertiary.value.toLong()

/** ColorScheme.tertiaryContainer */
val ColorScheme.l: Long get() = tertiaryContainer.value.toLong()

/** ColorScheme.onTertiaryContainer */
val ColorScheme.m: Long get() = onTertiaryContainer.value.toLong()

/** ColorScheme.background */
val ColorScheme.n: Long get() = background.value.toLong()

/** ColorScheme.onBackground */
val ColorScheme.o: Long get() = onBackground.value.toLong()

/** ColorScheme.surface */
val ColorScheme.p: Long get() = surface.value.toLong()

/** ColorScheme.onSurface */
val ColorScheme.q: Long get() = onSurface.value.toLong()

/** ColorScheme.surfaceVariant */
val ColorScheme.r: Long get() = surfaceVariant.value.toLong()

/** ColorScheme.onSurfaceVariant */
val ColorScheme.s: Long get() = onSurfaceVariant.value.toLong()

/** ColorScheme.surfaceTint */
val ColorScheme.t: Long get() = surfaceTint.value.toLong()

/** ColorScheme.inverseSurface */
val ColorScheme.u: Long get() = inverseSurface.value.toLong()

/** ColorScheme.inverseOnSurface */
val ColorScheme.v: Long get() = inverseOnSurface.value.toLong()

/** ColorScheme.error */
val ColorScheme.w: Long get() = error.value.toLong()

/** ColorScheme.onError */
val ColorScheme.x: Long get() = onError.value.toLong()

/** ColorScheme.errorContainer */
val ColorScheme.y: Long get() = errorContainer.value.toLong()

/** ColorScheme.onErrorContainer */
val ColorScheme.z: Long get() = onErrorContainer.value.toLong()

/** ColorScheme.outline */
@get:JvmName("getAUpper")
val ColorScheme.A: Long get() = outline.value.toLong()

/** ColorScheme.outlineVariant */
@get:JvmName("getBUpper")
val ColorScheme.B: Long get() = outlineVariant.value.toLong()

/** ColorScheme.scrim */
@get:JvmName("getCUpper")
val ColorScheme.C: Long get() = scrim.value.toLong()

/** ColorScheme.surfaceBright */
@get:JvmName("getDUpper")
val ColorScheme.D: Long get() = surfaceBright.value.toLong()

/** ColorScheme.surfaceDim */
@get:JvmName("getEUpper")
val ColorScheme.E: Long get() = surfaceDim.value.toLong()

/** ColorScheme.surfaceContainer */
@get:JvmName("getFUpper")
val ColorScheme.F: Long get() = surfaceContainer.value.toLong()

/** ColorScheme.surfaceContainerHigh */
@get:JvmName("getGUpper")
val ColorScheme.G: Long get() = surfaceContainerHigh.value.toLong()

/** ColorScheme.surfaceContainerHighest */
@get:JvmName("getHUpper")
val ColorScheme.H: Long get() = surfaceContainerHighest.value.toLong()

/** ColorScheme.surfaceContainerLow */
@get:JvmName("getIUpper")
val ColorScheme.I: Long get() = surfaceContainerLow.value.toLong()

/** ColorScheme.surfaceContainerLowest */
@get:JvmName("getJUpper")
val ColorScheme.J: Long get() = surfaceContainerLowest.value.toLong()

/** ColorScheme.primaryFixed */
@get:JvmName("getKUpper")
val ColorScheme.K: Long get() = primaryFixed.value.toLong()

/** ColorScheme.primaryFixedDim */
@get:JvmName("getLUpper")
val ColorScheme.L: Long get() = primaryFixedDim.value.toLong()

/** ColorScheme.onPrimaryFixed */
@get:JvmName("getMUpper")
val ColorScheme.M: Long get() = onPrimaryFixed.value.toLong()

/** ColorScheme.onPrimaryFixedVariant */
@get:JvmName("getNUpper")
val ColorScheme.N: Long get() = onPrimaryFixedVariant.value.toLong()

/** ColorScheme.secondaryFixed */
@get:JvmName("getOUpper")
val ColorScheme.O: Long get() = secondaryFixed.value.toLong()

/** ColorScheme.secondaryFixedDim */
@get:JvmName("getPUpper")
val ColorScheme.P: Long get() = secondaryFixedDim.value.toLong()

/** ColorScheme.onSecondaryFixed */
@get:JvmName("getQUpper")
val ColorScheme.Q: Long get() = onSecondaryFixed.value.toLong()

/** ColorScheme.onSecondaryFixedVariant */
@get:JvmName("getRUpper")
val ColorScheme.R: Long get() = onSecondaryFixedVariant.value.toLong()

/** ColorScheme.tertiaryFixed */
@get:JvmName("getSUpper")
val ColorScheme.S: Long get() = tertiaryFixed.value.toLong()

/** ColorScheme.tertiaryFixedDim */
@get:JvmName("getTUpper")
val ColorScheme.T: Long get() = tertiaryFixedDim.value.toLong()

/** ColorScheme.onTertiaryFixed */
@get:JvmName("getUUpper")
val ColorScheme.U: Long get() = onTertiaryFixed.value.toLong()

/** ColorScheme.onTertiaryFixedVariant */
@get:JvmName("getVUpper")
val ColorScheme.V: Long get() = onTertiaryFixedVariant.value.toLong()

/** Typography.displayLarge */
val Typography.a: TextStyle get() = displayLarge

/** Typography.displayMedium */
val Typography.b: TextStyle get() = displayMedium

/** Typography.displaySmall */
val Typography.c: TextStyle get() = displaySmall

/** Typography.headlineLarge */
val Typography.d: TextStyle get() = headlineLarge

/** Typography.headlineMedium */
val Typography.e: TextStyle get() = headlineMedium

/** Typography.headlineSmall */
val Typography.f: TextStyle get() = headlineSmall

/** Typography.titleLarge */
val Typography.g: TextStyle get() = titleLarge

/** Typography.titleMedium */
val Typography.h: TextStyle get() = titleMedium

/** Typography.titleSmall */
val Typography.i: TextStyle get() = titleSmall

/** Typography.bodyLarge */
val Typography.j: TextStyle get() = bodyLarge

/** Typography.bodyMedium */
val Typography.k: TextStyle get() = bodyMedium

/** Typography.bodySmall */
val Typography.l: TextStyle get() = bodySmall

/** Typography.labelLarge */
val Typography.m: TextStyle get() = labelLarge

/** Typography.labelMedium */
val Typography.n: TextStyle get() = labelMedium

/** Typography.labelSmall */
val Typography.o: TextStyle get() = labelSmall


/** ButtonColors.copy(containerColor, contentColor, disabledContainerColor, disabledContentColor), colours as packed Longs or Colors. */
fun androidx.compose.material3.ButtonColors.a(
    containerColor: Any?, contentColor: Any?, disabledContainerColor: Any?, disabledContentColor: Any?,
): androidx.compose.material3.ButtonColors = copy(
    androidx.compose.foundation.lowered.colorOf(containerColor),
    androidx.compose.foundation.lowered.colorOf(contentColor),
    androidx.compose.foundation.lowered.colorOf(disabledContainerColor),
    androidx.compose.foundation.lowered.colorOf(disabledContentColor),
)

/** Shapes.extraSmall */
val androidx.compose.material3.Shapes.a: androidx.compose.foundation.shape.CornerBasedShape get() = extraSmall

/** Shapes.small */
val androidx.compose.material3.Shapes.b: androidx.compose.foundation.shape.CornerBasedShape get() = small

/** Shapes.medium */
val androidx.compose.material3.Shapes.c: androidx.compose.foundation.shape.CornerBasedShape get() = medium

/** Shapes.large */
val androidx.compose.material3.Shapes.d: androidx.compose.foundation.shape.CornerBasedShape get() = large

/** Shapes.extraLarge */
val androidx.compose.material3.Shapes.e: androidx.compose.foundation.shape.CornerBasedShape get() = extraLarge
