package app.theme3

import androidx.compose.material3.qk_2
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.s
import androidx.compose.ui.text.q0_2
import androidx.compose.ui.text.x_2
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import n1.DefaultTextStyles

/**
 * Only two faces are registered: the medium file under s.s and the semibold file under s.t. Styles
 * below that ask this family for another key, such as s.x or s.g, have no exact face listed here.
 */
private val HaskoyFamily: l_2 = l_2(
    listOf(
        Font(R.font.haskoy_medium, s.s),
        Font(R.font.haskoy_semibold, s.t)
    )
)

/**
 * Each *Styled value copies a DefaultTextStyles entry and overrides only size and sometimes
 * weight. Every other attribute still comes from the default.
 */
private val headlineLargeStyled: q0_2 = DefaultTextStyles.headlineLarge.copy(
    fontSize = 36.sp,
    fontWeight = s.x
)

private val headlineMediumStyled: q0_2 = DefaultTextStyles.headlineMedium.copy(
    fontSize = 28.sp
)

private val titleLargeStyled: q0_2 = DefaultTextStyles.titleLarge.copy(
    fontSize = 18.sp
)

private val titleMediumStyled: q0_2 = DefaultTextStyles.titleMedium.copy(
    fontSize = 17.sp,
    fontWeight = s.s
)

private val titleSmallStyled: q0_2 = DefaultTextStyles.titleSmall.copy(
    fontSize = 16.sp,
    fontWeight = s.s
)

private val bodyLargeStyled: q0_2 = DefaultTextStyles.bodyLarge.copy(
    fontSize = 15.sp
)

private val bodyMediumStyled: q0_2 = DefaultTextStyles.bodyMedium.copy(
    fontSize = 14.sp
)

private val bodySmallStyled: q0_2 = DefaultTextStyles.bodySmall.copy(
    fontSize = 13.sp
)

private val labelLargeStyled: q0_2 = DefaultTextStyles.labelLarge.copy(
    fontSize = 13.sp,
    fontWeight = s.s
)

private val labelMediumStyled: q0_2 = DefaultTextStyles.labelMedium.copy(
    fontSize = 12.sp,
    fontWeight = s.s
)

private val labelSmallStyled: q0_2 = DefaultTextStyles.labelSmall.copy(
    fontSize = 11.sp,
    fontWeight = s.s
)

/**
 * Emphasized values are derived from the *Styled ones, so a size change there carries over here.
 * Weight, family, spacing and line height are overridden, e.g. 48sp line height over 36sp text
 * gives a ratio of about 1.33.
 */
private val headlineLargeEmphasized: q0_2 = headlineLargeStyled.copy(
    fontWeight = s.x,
    fontFamily = HaskoyFamily,
    letterSpacing = (-0.75).sp,
    lineHeight = 48.sp
)

private val headlineMediumEmphasized: q0_2 = headlineMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = (-0.75).sp,
    lineHeight = 36.sp
)

private val titleLargeEmphasized: q0_2 = titleLargeStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 26.sp
)

private val titleMediumEmphasized: q0_2 = titleMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 24.sp
)

private val titleSmallEmphasized: q0_2 = titleSmallStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 20.sp
)

private val bodyLargeEmphasized: q0_2 = bodyLargeStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

private val bodyMediumEmphasized: q0_2 = bodyMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

private val bodySmallEmphasized: q0_2 = bodySmallStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.1.sp,
    lineHeight = 16.sp
)

private val labelLargeEmphasized: q0_2 = labelLargeStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.25.sp,
    lineHeight = 16.sp
)

private val labelMediumEmphasized: q0_2 = labelMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.25.sp,
    lineHeight = 15.sp
)

private val labelSmallEmphasized: q0_2 = labelSmallStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.25.sp,
    lineHeight = 14.sp
)

/**
 * Every *Emphasized slot here receives the same plain style as its normal slot, so emphasized and
 * normal text render alike. The Haskoy-based emphasized values are used only by titleTypography.
 */
val baseTypography: qk_2 = qk_2(
    displayLarge = DefaultTextStyles.displayLarge,
    displayMedium = DefaultTextStyles.displayMedium,
    displaySmall = DefaultTextStyles.displaySmall,
    headlineLarge = headlineLargeStyled,
    headlineMedium = headlineMediumStyled,
    headlineSmall = DefaultTextStyles.headlineSmall,
    titleLarge = titleLargeStyled,
    titleMedium = titleMediumStyled,
    titleSmall = titleSmallStyled,
    bodyLarge = bodyLargeStyled,
    bodyMedium = bodyMediumStyled,
    bodySmall = bodySmallStyled,
    labelLarge = labelLargeStyled,
    labelMedium = labelMediumStyled,
    labelSmall = labelSmallStyled,
    displayLargeEmphasized = DefaultTextStyles.displayLarge,
    displayMediumEmphasized = DefaultTextStyles.displayMedium,
    displaySmallEmphasized = DefaultTextStyles.displaySmall,
    headlineLargeEmphasized = headlineLargeStyled,
    headlineMediumEmphasized = headlineMediumStyled,
    headlineSmallEmphasized = DefaultTextStyles.headlineSmall,
    titleLargeEmphasized = titleLargeStyled,
    titleMediumEmphasized = titleMediumStyled,
    titleSmallEmphasized = titleSmallStyled,
    bodyLargeEmphasized = bodyLargeStyled,
    bodyMediumEmphasized = bodyMediumStyled,
    bodySmallEmphasized = bodySmallStyled,
    labelLargeEmphasized = labelLargeStyled,
    labelMediumEmphasized = labelMediumStyled,
    labelSmallEmphasized = labelSmallStyled
)

/**
 * The emphasized styles go into the normal slots. Display, headlineSmall and all *Emphasized slots
 * are not passed, so they take qk_2's parameter defaults, not the values in baseTypography.
 */
val titleTypography: qk_2 = qk_2(
    headlineLarge = headlineLargeEmphasized,
    headlineMedium = headlineMediumEmphasized,
    titleLarge = titleLargeEmphasized,
    titleMedium = titleMediumEmphasized,
    titleSmall = titleSmallEmphasized,
    bodyLarge = bodyLargeEmphasized,
    bodyMedium = bodyMediumEmphasized,
    bodySmall = bodySmallEmphasized,
    labelLarge = labelLargeEmphasized,
    labelMedium = labelMediumEmphasized,
    labelSmall = labelSmallEmphasized
)

val brandFontFamily: l_2 =
    l_2(listOf(Font(R.font.knicknack_bold)))

/**
 * Built from scratch rather than copied from DefaultTextStyles, so nothing is inherited. Line
 * height is twice the size: 22sp for 11sp.
 */
val titleStyle: q0_2 = q0_2(
    fontSize = 11.sp,
    fontWeight = s.g,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 22.sp,
    textIndent = x_2()
)

/**
 * Uses its own one-face family keyed s.x while requesting s.n. Line height equals the 36sp size, a
 * ratio of 1.
 */
val displayStyle: q0_2 = q0_2(
    fontSize = 36.sp,
    fontWeight = s.n,
    fontFamily = l_2(
        listOf(Font(R.font.haskoy_extrabold, s.x))
    ),
    letterSpacing = (-0.5).sp,
    lineHeight = 36.sp,
    textIndent = x_2()
)

fun q0_2.withSemiBoldWeight(): q0_2 = copy(fontWeight = s.t)

fun q0_2.withDefaultTextIndent(): q0_2 = copy(textIndent = x_2())

/**
 * Same body as withDefaultTextIndent: only textIndent is replaced with a new x_2().
 */
fun q0_2.withEmptyTextIndent(): q0_2 = copy(textIndent = x_2())
