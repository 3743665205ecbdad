/*
 * Defines the app's text styles in layers. "Styled" variants copy DefaultTextStyles with new sizes
 * and sometimes weights, "Emphasized" variants add the Haskoy family, a weight, letter spacing and
 * line height on top of them, and two qk_2 tables assign these to named roles. baseTypography sets
 * every role. titleTypography sets only the headline, title, body and label roles and leaves the
 * rest to qk_2's omitted-argument values. Standalone styles and TextStyle extensions cover uses
 * outside those tables.
 */
package app.theme3

import androidx.compose.material3.qk_2
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.s
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import com.fenlavel.android.R
import n1.DefaultTextStyles

/**
 * Holds two font resources: haskoy_medium tagged s.s and haskoy_semibold tagged s.t. Every
 * Emphasized style and titleStyle use this family.
 */
private val HaskoyFamily: l_2 = l_2(
    listOf(
        Font(R.font.haskoy_medium, s.s),
        Font(R.font.haskoy_semibold, s.t)
    )
)

/**
 * copy keeps every other field of the default style. Sizes step down from 36sp here to 11sp for
 * labelSmall, with bodySmall and labelLarge both at 13sp.
 */
private val headlineLargeStyled: TextStyle = DefaultTextStyles.headlineLarge.copy(
    fontSize = 36.sp,
    fontWeight = s.x
)

/**
 * Only the size changes, so weight and spacing stay as in DefaultTextStyles; the same holds for
 * titleLarge and the three body styles.
 */
private val headlineMediumStyled: TextStyle = DefaultTextStyles.headlineMedium.copy(
    fontSize = 28.sp
)

private val titleLargeStyled: TextStyle = DefaultTextStyles.titleLarge.copy(
    fontSize = 18.sp
)

/**
 * titleMedium, titleSmall and the three label styles also set weight s.s.
 */
private val titleMediumStyled: TextStyle = DefaultTextStyles.titleMedium.copy(
    fontSize = 17.sp,
    fontWeight = s.s
)

private val titleSmallStyled: TextStyle = DefaultTextStyles.titleSmall.copy(
    fontSize = 16.sp,
    fontWeight = s.s
)

private val bodyLargeStyled: TextStyle = DefaultTextStyles.bodyLarge.copy(
    fontSize = 15.sp
)

private val bodyMediumStyled: TextStyle = DefaultTextStyles.bodyMedium.copy(
    fontSize = 14.sp
)

private val bodySmallStyled: TextStyle = DefaultTextStyles.bodySmall.copy(
    fontSize = 13.sp
)

private val labelLargeStyled: TextStyle = DefaultTextStyles.labelLarge.copy(
    fontSize = 13.sp,
    fontWeight = s.s
)

private val labelMediumStyled: TextStyle = DefaultTextStyles.labelMedium.copy(
    fontSize = 12.sp,
    fontWeight = s.s
)

private val labelSmallStyled: TextStyle = DefaultTextStyles.labelSmall.copy(
    fontSize = 11.sp,
    fontWeight = s.s
)

/**
 * Each Emphasized style copies its Styled base, so it inherits the new size. This one keeps s.x,
 * and every other Emphasized style uses s.s. Line height 48sp against the 36sp size gives a ratio
 * of about 1.33.
 */
private val headlineLargeEmphasized: TextStyle = headlineLargeStyled.copy(
    fontWeight = s.x,
    fontFamily = HaskoyFamily,
    letterSpacing = (-0.75).sp,
    lineHeight = 48.sp
)

/**
 * Letter spacing goes by group: headlines use -0.75sp, titles 0sp, body 0.1sp and labels 0.25sp.
 */
private val headlineMediumEmphasized: TextStyle = headlineMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = (-0.75).sp,
    lineHeight = 36.sp
)

private val titleLargeEmphasized: TextStyle = titleLargeStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 26.sp
)

private val titleMediumEmphasized: TextStyle = titleMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 24.sp
)

private val titleSmallEmphasized: TextStyle = titleSmallStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 20.sp
)

private val bodyLargeEmphasized: TextStyle = bodyLargeStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

private val bodyMediumEmphasized: TextStyle = bodyMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.1.sp,
    lineHeight = 20.sp
)

private val bodySmallEmphasized: TextStyle = bodySmallStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.1.sp,
    lineHeight = 16.sp
)

private val labelLargeEmphasized: TextStyle = labelLargeStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.25.sp,
    lineHeight = 16.sp
)

/**
 * The 12sp size with a 15sp line height gives the tightest spacing ratio of the label group.
 */
private val labelMediumEmphasized: TextStyle = labelMediumStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.25.sp,
    lineHeight = 15.sp
)

private val labelSmallEmphasized: TextStyle = labelSmallStyled.copy(
    fontWeight = s.s,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.25.sp,
    lineHeight = 14.sp
)

/**
 * Each Emphasized role here gets the same style as its plain role, not one of the Emphasized vals.
 * The display roles and headlineSmall take DefaultTextStyles unchanged.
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
 * The Emphasized vals go into the plain role names. The display roles, headlineSmall and every
 * Emphasized role are left out.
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

/**
 * A single font with no weight given, separate from HaskoyFamily.
 */
val brandFontFamily: l_2 =
    l_2(listOf(Font(R.font.knicknack_bold)))

/**
 * The line height of 22sp is twice the 11sp size. TextIndent() with no arguments means zero indent
 * for the first and later lines.
 */
val titleStyle: TextStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = s.g,
    fontFamily = HaskoyFamily,
    letterSpacing = 0.sp,
    lineHeight = 22.sp,
    textIndent = TextIndent()
)

/**
 * Builds its own one-font family from haskoy_extrabold tagged s.x and asks for weight s.n. The
 * line height equals the 36sp size.
 */
val displayStyle: TextStyle = TextStyle(
    fontSize = 36.sp,
    fontWeight = s.n,
    fontFamily = l_2(
        listOf(Font(R.font.haskoy_extrabold, s.x))
    ),
    letterSpacing = (-0.5).sp,
    lineHeight = 36.sp,
    textIndent = TextIndent()
)

/**
 * s.t is the weight under which HaskoyFamily registers haskoy_semibold.
 */
fun TextStyle.withSemiBoldWeight(): TextStyle = copy(fontWeight = s.t)

/**
 * This and the function below both return a copy with a zero TextIndent(); the receiver is left
 * unchanged.
 */
fun TextStyle.withDefaultTextIndent(): TextStyle = copy(textIndent = TextIndent())

/**
 * Same body as withDefaultTextIndent: only textIndent is replaced with a new x_2().
 */
fun TextStyle.withEmptyTextIndent(): TextStyle = copy(textIndent = TextIndent())
