/*
 * Chooses the Material 3 color scheme for the app and provides it to composable content, together
 * with the theme settings and a haptic-feedback object. The choice follows a set order: the app's
 * built-in light and dark schemes, then platform dynamic colors on API 31 and above, then a scheme
 * generated from a user seed color through materialkolor's dynamic-scheme types, and finally the
 * built-in schemes again as the fallback. Only the seed-color path caches its result with
 * remember; the other paths rebuild their scheme on every recomposition of AppTheme. Two small
 * helpers read back the dark flag from the provided settings and run a system-bar style effect
 * keyed on that flag.
 */
package theme

import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.n2_2
import androidx.compose.material3.n7_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import com.materialkolor.hct.Hct
import com.materialkolor.Contrast
import com.materialkolor.PaletteStyle
import com.materialkolor.dynamiccolor.ColorSpec
import com.materialkolor.dynamiccolor.e1_2
import com.materialkolor.dynamiccolor.i1_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.SchemeContent
import com.materialkolor.scheme.SchemeExpressive
import com.materialkolor.scheme.SchemeFidelity
import com.materialkolor.scheme.SchemeFruitSalad
import com.materialkolor.scheme.SchemeMonochrome
import com.materialkolor.scheme.SchemeNeutral
import com.materialkolor.scheme.SchemeRainbow
import com.materialkolor.scheme.SchemeTonalSpot
import com.materialkolor.scheme.SchemeVibrant
import com.materialkolor.scheme.Variant
import app.ui.design.HapticFeedback
import app.ui.design.StateCache
import io.sentry.config.b_2
import scheme.SchemeColors
import com.materialkolor.palettes.TonalPalette

/**
 * Built-in light scheme, used by the first branch of AppTheme and by its fallback. Every value has
 * alpha 0xFF, so all roles are opaque. primary, secondary and tertiary share one value, as do
 * their on-container roles, so components look the same whichever accent role they read. Its
 * primary is the dark scheme's inversePrimary and its inversePrimary is the dark primary, so the
 * two schemes mirror each other. error and errorContainer share the value that the seed-color path
 * uses as errorColor. surfaceTint is not passed, so lightColorScheme's default fills it.
 */
val AppLightColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFF0D4FFB),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFFFFFFFF),
    onPrimaryContainer = Color(0xFF0D4FFB),
    inversePrimary = Color(0xFF2561FB),
    secondary = Color(0xFF0D4FFB),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFFFFFFFF),
    onSecondaryContainer = Color(0xFF0D4FFB),
    tertiary = Color(0xFF0D4FFB),
    onTertiary = Color(0xFFFFFFFF),
    tertiaryContainer = Color(0xFFF4F4F5),
    onTertiaryContainer = Color(0xFF0D4FFB),
    background = Color(0xFFFFFFFF),
    onBackground = Color(0xFF202124),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF202124),
    surfaceVariant = Color(0xFFF0F0F0),
    onSurfaceVariant = Color(0xFF808080),
    inverseSurface = Color(0xFF000000),
    inverseOnSurface = Color(0xFFF6F6F6),
    error = Color(0xFFDC362E),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFFDC362E),
    onErrorContainer = Color(0xFFFFFFFF),
    outline = Color(0xFFB3B3B3),
    outlineVariant = Color(0xFFF4F4F6),
    scrim = Color(0xFF000000),
    surfaceBright = Color(0xFFFFFFFF),
    surfaceContainer = Color(0xFFF0F0F0),
    surfaceContainerHigh = Color(0xFFEBEBEB),
    surfaceContainerHighest = Color(0xFFE5E5E5),
    surfaceContainerLow = Color(0xFFF5F5F5),
    surfaceContainerLowest = Color(0xFFFFFFFF),
    surfaceDim = Color(0xFFEBEBEB),
)

/**
 * Dark counterpart, chosen under the same conditions when settings.useDarkTheme is true.
 * background, surface and surfaceDim all hold the same value as Color.Black, which the pure-black
 * option of the seed path also uses. The container ladder grows lighter from
 * surfaceContainerLowest through Low, plain and High up to surfaceContainerHighest, so raised
 * containers stand apart from the base. The error pair matches the light scheme and errorColor,
 * and surfaceTint is again left to darkColorScheme's default.
 */
val AppDarkColorScheme: ColorScheme = darkColorScheme(
    primary = Color(0xFF2561FB),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFF1C1C1D),
    onPrimaryContainer = Color(0xFF2561FB),
    inversePrimary = Color(0xFF0D4FFB),
    secondary = Color(0xFF2561FB),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFF1C1C1D),
    onSecondaryContainer = Color(0xFF2561FB),
    tertiary = Color(0xFF2561FB),
    onTertiary = Color(0xFFFFFFFF),
    tertiaryContainer = Color(0xFF1C1C1D),
    onTertiaryContainer = Color(0xFF2561FB),
    background = Color(0xFF000000),
    onBackground = Color(0xFFF6F6F6),
    surface = Color(0xFF000000),
    onSurface = Color(0xFFF6F6F6),
    surfaceVariant = Color(0xFF1F1F1F),
    onSurfaceVariant = Color(0xFF808080),
    inverseSurface = Color(0xFFFFFFFF),
    inverseOnSurface = Color(0xFF202124),
    error = Color(0xFFDC362E),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFFDC362E),
    onErrorContainer = Color(0xFFFFFFFF),
    outline = Color(0xFF4C4C4C),
    outlineVariant = Color(0xFF1C1C1D),
    scrim = Color(0xFF000000),
    surfaceBright = Color(0xFF262626),
    surfaceContainer = Color(0xFF1F1F1F),
    surfaceContainerHigh = Color(0xFF2B2B2B),
    surfaceContainerHighest = Color(0xFF3D3D3D),
    surfaceContainerLow = Color(0xFF1A1A1A),
    surfaceContainerLowest = Color(0xFF0A0A0A),
    surfaceDim = Color(0xFF000000),
)

/**
 * Computes one ColorScheme from settings, then wraps content in CompositionLocal providers and
 * MaterialTheme. settings defaults to a ThemeSettings built from b_2.H(), so callers that pass
 * nothing get whatever that call yields. Any new settings value recomposes this function and
 * reruns the when below; only the seed-color branch can skip its work, through remember.
 */
@Composable
fun AppTheme(
    settings: ThemeSettings = ThemeSettings(b_2.H()),
    content: @Composable () -> Unit,
) {
    // The first true condition wins. For example, with the first flag false and both
    // useDynamicColor and useCustomColor true, API 30 fails the SDK check of the second condition
    // and the seed-color branch runs, while API 33 takes the dynamic branch and the custom color
    // is ignored. If the first flag is true, neither dynamic nor custom colors are ever looked at.
    val colorScheme = when {
        // Checked before every other option, so it overrides dynamic and custom colors; once it is
        // true, only useDarkTheme matters.
        settings.useBeeperTheme -> {
            // The built-in schemes depend on useDarkTheme alone; no context, API level or seed
            // color is involved.
            if (settings.useDarkTheme) AppDarkColorScheme else AppLightColorScheme
        }

        // Dynamic colors need API 31 (S); below that this condition is false even with the setting
        // on, and evaluation moves on to the custom-color check and then the fallback.
        settings.useDynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // LocalContext is read only inside this branch, because both API sub-branches need it
            // to resolve colors.
            val context = LocalContext.current
            // On API 34 (UPSIDE_DOWN_CAKE) and above each role is read from a platform color
            // resource through n2_2.a; API 31 to 33 instead take fields of the object returned by
            // n7_2.a.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Light versus dark comes from settings.useDarkTheme in every branch of this when,
                // so that flag must already reflect the mode the app wants.
                if (settings.useDarkTheme) {
                    // Dark mode pairs each role with its _dark resource, while the inverse roles
                    // read _light resources (inversePrimary from system_primary_light,
                    // inverseSurface and inverseOnSurface from the light surface pair) so inverse
                    // elements stand out on the dark surface. surfaceTint reuses the primary
                    // resource. The Fixed roles use resources without a mode suffix and therefore
                    // match the light branch. error, onError, errorContainer, onErrorContainer and
                    // scrim are not passed, so darkColorScheme's defaults fill them rather than
                    // system colors.
                    darkColorScheme(
                        primary = n2_2.a(context, android.R.color.system_primary_dark),
                        onPrimary = n2_2.a(context, android.R.color.system_on_primary_dark),
                        primaryContainer = n2_2.a(context, android.R.color.system_primary_container_dark),
                        onPrimaryContainer = n2_2.a(context, android.R.color.system_on_primary_container_dark),
                        inversePrimary = n2_2.a(context, android.R.color.system_primary_light),
                        secondary = n2_2.a(context, android.R.color.system_secondary_dark),
                        onSecondary = n2_2.a(context, android.R.color.system_on_secondary_dark),
                        secondaryContainer = n2_2.a(context, android.R.color.system_secondary_container_dark),
                        onSecondaryContainer = n2_2.a(context, android.R.color.system_on_secondary_container_dark),
                        tertiary = n2_2.a(context, android.R.color.system_tertiary_dark),
                        onTertiary = n2_2.a(context, android.R.color.system_on_tertiary_dark),
                        tertiaryContainer = n2_2.a(context, android.R.color.system_tertiary_container_dark),
                        onTertiaryContainer = n2_2.a(context, android.R.color.system_on_tertiary_container_dark),
                        background = n2_2.a(context, android.R.color.system_background_dark),
                        onBackground = n2_2.a(context, android.R.color.system_on_background_dark),
                        surface = n2_2.a(context, android.R.color.system_surface_dark),
                        onSurface = n2_2.a(context, android.R.color.system_on_surface_dark),
                        surfaceVariant = n2_2.a(context, android.R.color.system_surface_variant_dark),
                        onSurfaceVariant = n2_2.a(context, android.R.color.system_on_surface_variant_dark),
                        surfaceTint = n2_2.a(context, android.R.color.system_primary_dark),
                        inverseSurface = n2_2.a(context, android.R.color.system_surface_light),
                        inverseOnSurface = n2_2.a(context, android.R.color.system_on_surface_light),
                        outline = n2_2.a(context, android.R.color.system_outline_dark),
                        outlineVariant = n2_2.a(context, android.R.color.system_outline_variant_dark),
                        surfaceBright = n2_2.a(context, android.R.color.system_surface_bright_dark),
                        surfaceContainer = n2_2.a(context, android.R.color.system_surface_container_dark),
                        surfaceContainerHigh = n2_2.a(context, android.R.color.system_surface_container_high_dark),
                        surfaceContainerHighest = n2_2.a(context, android.R.color.system_surface_container_highest_dark),
                        surfaceContainerLow = n2_2.a(context, android.R.color.system_surface_container_low_dark),
                        surfaceContainerLowest = n2_2.a(context, android.R.color.system_surface_container_lowest_dark),
                        surfaceDim = n2_2.a(context, android.R.color.system_surface_dim_dark),
                        primaryFixed = n2_2.a(context, android.R.color.system_primary_fixed),
                        primaryFixedDim = n2_2.a(context, android.R.color.system_primary_fixed_dim),
                        onPrimaryFixed = n2_2.a(context, android.R.color.system_on_primary_fixed),
                        onPrimaryFixedVariant = n2_2.a(context, android.R.color.system_on_primary_fixed_variant),
                        secondaryFixed = n2_2.a(context, android.R.color.system_secondary_fixed),
                        secondaryFixedDim = n2_2.a(context, android.R.color.system_secondary_fixed_dim),
                        onSecondaryFixed = n2_2.a(context, android.R.color.system_on_secondary_fixed),
                        onSecondaryFixedVariant = n2_2.a(context, android.R.color.system_on_secondary_fixed_variant),
                        tertiaryFixed = n2_2.a(context, android.R.color.system_tertiary_fixed),
                        tertiaryFixedDim = n2_2.a(context, android.R.color.system_tertiary_fixed_dim),
                        onTertiaryFixed = n2_2.a(context, android.R.color.system_on_tertiary_fixed),
                        onTertiaryFixedVariant = n2_2.a(context, android.R.color.system_on_tertiary_fixed_variant),
                    )
                } else {
                    // Mirror of the dark branch: roles read _light resources and the inverse roles
                    // read _dark ones. Because the twelve Fixed roles come from the same mode-less
                    // resources in both branches, switching useDarkTheme changes every passed role
                    // here except those twelve. As in the dark branch, the error roles and scrim
                    // fall back to lightColorScheme's defaults.
                    lightColorScheme(
                        primary = n2_2.a(context, android.R.color.system_primary_light),
                        onPrimary = n2_2.a(context, android.R.color.system_on_primary_light),
                        primaryContainer = n2_2.a(context, android.R.color.system_primary_container_light),
                        onPrimaryContainer = n2_2.a(context, android.R.color.system_on_primary_container_light),
                        inversePrimary = n2_2.a(context, android.R.color.system_primary_dark),
                        secondary = n2_2.a(context, android.R.color.system_secondary_light),
                        onSecondary = n2_2.a(context, android.R.color.system_on_secondary_light),
                        secondaryContainer = n2_2.a(context, android.R.color.system_secondary_container_light),
                        onSecondaryContainer = n2_2.a(context, android.R.color.system_on_secondary_container_light),
                        tertiary = n2_2.a(context, android.R.color.system_tertiary_light),
                        onTertiary = n2_2.a(context, android.R.color.system_on_tertiary_light),
                        tertiaryContainer = n2_2.a(context, android.R.color.system_tertiary_container_light),
                        onTertiaryContainer = n2_2.a(context, android.R.color.system_on_tertiary_container_light),
                        background = n2_2.a(context, android.R.color.system_background_light),
                        onBackground = n2_2.a(context, android.R.color.system_on_background_light),
                        surface = n2_2.a(context, android.R.color.system_surface_light),
                        onSurface = n2_2.a(context, android.R.color.system_on_surface_light),
                        surfaceVariant = n2_2.a(context, android.R.color.system_surface_variant_light),
                        onSurfaceVariant = n2_2.a(context, android.R.color.system_on_surface_variant_light),
                        surfaceTint = n2_2.a(context, android.R.color.system_primary_light),
                        inverseSurface = n2_2.a(context, android.R.color.system_surface_dark),
                        inverseOnSurface = n2_2.a(context, android.R.color.system_on_surface_dark),
                        outline = n2_2.a(context, android.R.color.system_outline_light),
                        outlineVariant = n2_2.a(context, android.R.color.system_outline_variant_light),
                        surfaceBright = n2_2.a(context, android.R.color.system_surface_bright_light),
                        surfaceContainer = n2_2.a(context, android.R.color.system_surface_container_light),
                        surfaceContainerHigh = n2_2.a(context, android.R.color.system_surface_container_high_light),
                        surfaceContainerHighest = n2_2.a(context, android.R.color.system_surface_container_highest_light),
                        surfaceContainerLow = n2_2.a(context, android.R.color.system_surface_container_low_light),
                        surfaceContainerLowest = n2_2.a(context, android.R.color.system_surface_container_lowest_light),
                        surfaceDim = n2_2.a(context, android.R.color.system_surface_dim_light),
                        primaryFixed = n2_2.a(context, android.R.color.system_primary_fixed),
                        primaryFixedDim = n2_2.a(context, android.R.color.system_primary_fixed_dim),
                        onPrimaryFixed = n2_2.a(context, android.R.color.system_on_primary_fixed),
                        onPrimaryFixedVariant = n2_2.a(context, android.R.color.system_on_primary_fixed_variant),
                        secondaryFixed = n2_2.a(context, android.R.color.system_secondary_fixed),
                        secondaryFixedDim = n2_2.a(context, android.R.color.system_secondary_fixed_dim),
                        onSecondaryFixed = n2_2.a(context, android.R.color.system_on_secondary_fixed),
                        onSecondaryFixedVariant = n2_2.a(context, android.R.color.system_on_secondary_fixed_variant),
                        tertiaryFixed = n2_2.a(context, android.R.color.system_tertiary_fixed),
                        tertiaryFixedDim = n2_2.a(context, android.R.color.system_tertiary_fixed_dim),
                        onTertiaryFixed = n2_2.a(context, android.R.color.system_on_tertiary_fixed),
                        onTertiaryFixedVariant = n2_2.a(context, android.R.color.system_on_tertiary_fixed_variant),
                    )
                }
            } else {
                // One palette object serves both modes; only which of its fields feeds each role
                // differs between the dark and light mappings below. Apart from scrim (u) and the
                // twelve Fixed roles, every role reads a different field in dark mode than in
                // light mode.
                if (settings.useDarkTheme) {
                    // n7_2.a(context) is called on every recomposition that reaches this branch;
                    // its result is not remembered.
                    val palette = n7_2.a(context)
                    // Several roles share one field: background, surface and surfaceDim all read
                    // s; onBackground, onSurface and inverseSurface all read g; surfaceVariant and
                    // outlineVariant both read l; surfaceTint and primaryFixedDim read x, the same
                    // field as primary. Changing the field behind one of these roles therefore
                    // changes every role listed with it. The error roles are not passed, so
                    // darkColorScheme's defaults apply.
                    darkColorScheme(
                        primary = palette.x,
                        onPrimary = palette.A,
                        primaryContainer = palette.z,
                        onPrimaryContainer = palette.w,
                        inversePrimary = palette.y,
                        secondary = palette.E,
                        onSecondary = palette.H,
                        secondaryContainer = palette.G,
                        onSecondaryContainer = palette.D,
                        tertiary = palette.L,
                        onTertiary = palette.O,
                        tertiaryContainer = palette.N,
                        onTertiaryContainer = palette.K,
                        background = palette.s,
                        onBackground = palette.g,
                        surface = palette.s,
                        onSurface = palette.g,
                        surfaceVariant = palette.l,
                        onSurfaceVariant = palette.i,
                        surfaceTint = palette.x,
                        inverseSurface = palette.g,
                        inverseOnSurface = palette.o,
                        outline = palette.j,
                        outlineVariant = palette.l,
                        scrim = palette.u,
                        surfaceBright = palette.m,
                        surfaceContainer = palette.q,
                        surfaceContainerHigh = palette.p,
                        surfaceContainerHighest = palette.n,
                        surfaceContainerLow = palette.r,
                        surfaceContainerLowest = palette.t,
                        surfaceDim = palette.s,
                        primaryFixed = palette.w,
                        primaryFixedDim = palette.x,
                        onPrimaryFixed = palette.B,
                        onPrimaryFixedVariant = palette.z,
                        secondaryFixed = palette.D,
                        secondaryFixedDim = palette.E,
                        onSecondaryFixed = palette.I,
                        onSecondaryFixedVariant = palette.G,
                        tertiaryFixed = palette.K,
                        tertiaryFixedDim = palette.L,
                        onTertiaryFixed = palette.P,
                        onTertiaryFixedVariant = palette.N,
                    )
                } else {
                    // Fetched separately from the dark branch, so only one of the two calls runs
                    // per recomposition.
                    val palette = n7_2.a(context)
                    // Shared fields here: background, surface and surfaceBright all read b;
                    // surfaceVariant and surfaceContainerHighest both read g; surfaceTint reads y
                    // like primary. inversePrimary and primaryFixedDim both read x, the field that
                    // is primary in the dark mapping, and primaryFixed and onPrimaryFixed read the
                    // same fields as primaryContainer and onPrimaryContainer. Error roles come
                    // from lightColorScheme's defaults.
                    lightColorScheme(
                        primary = palette.y,
                        onPrimary = palette.v,
                        primaryContainer = palette.w,
                        onPrimaryContainer = palette.B,
                        inversePrimary = palette.x,
                        secondary = palette.F,
                        onSecondary = palette.C,
                        secondaryContainer = palette.D,
                        onSecondaryContainer = palette.I,
                        tertiary = palette.M,
                        onTertiary = palette.J,
                        tertiaryContainer = palette.K,
                        onTertiaryContainer = palette.P,
                        background = palette.b,
                        onBackground = palette.r,
                        surface = palette.b,
                        onSurface = palette.r,
                        surfaceVariant = palette.g,
                        onSurfaceVariant = palette.l,
                        surfaceTint = palette.y,
                        inverseSurface = palette.o,
                        inverseOnSurface = palette.d,
                        outline = palette.k,
                        outlineVariant = palette.i,
                        scrim = palette.u,
                        surfaceBright = palette.b,
                        surfaceContainer = palette.e,
                        surfaceContainerHigh = palette.f,
                        surfaceContainerHighest = palette.g,
                        surfaceContainerLow = palette.c,
                        surfaceContainerLowest = palette.a,
                        surfaceDim = palette.h,
                        primaryFixed = palette.w,
                        primaryFixedDim = palette.x,
                        onPrimaryFixed = palette.B,
                        onPrimaryFixedVariant = palette.z,
                        secondaryFixed = palette.D,
                        secondaryFixedDim = palette.E,
                        onSecondaryFixed = palette.I,
                        onSecondaryFixedVariant = palette.G,
                        tertiaryFixed = palette.K,
                        tertiaryFixedDim = palette.L,
                        onTertiaryFixed = palette.P,
                        onTertiaryFixedVariant = palette.N,
                    )
                }
            }
        }

        // Reached only when the first flag is off and dynamic colors are off or unavailable below
        // API 31. The whole scheme is generated from settings.customColor and cached by the
        // remember below.
        settings.useCustomColor -> {
            // The settings are copied into plain locals here so the remember keys below compare
            // simple values; a change in any of them rebuilds the cached scheme.
            val seed = settings.customColor
            // pureBlack only has an effect together with isDark; it touches just the four
            // background and surface roles at the end of the block.
            val pureBlack = settings.pureBlack
            // Passed to both DynamicScheme constructions and every palette call, so it decides
            // which tones materialkolor picks from each palette.
            val isDark = settings.useDarkTheme
            // The same value as the error roles of the built-in schemes, so custom themes keep
            // that error base; it seeds its own tonal palette further down instead of using the
            // generated error palette.
            val errorColor = Color(0xFFDC362E)
            // Only Contrast.High or Contrast.Default can occur; its value, converted to a double,
            // goes to every palette call and both DynamicScheme constructors, so flipping
            // highContrast rebuilds the cached scheme.
            val contrastLevel = if (settings.highContrast) Contrast.High else Contrast.Default
            // settings.expressive is the single switch for both spec version and palette style:
            // true selects SPEC_2025 together with Expressive, and anything else selects SPEC_2021
            // together with TonalSpot, so the two never mix.
            val specVersion = when (settings.expressive) {
                true -> ColorSpec.SpecVersion.SPEC_2025
                else -> ColorSpec.SpecVersion.SPEC_2021
            }
            // With these inputs style is always TonalSpot or Expressive, matching the spec version
            // chosen above.
            val style = when (settings.expressive) {
                true -> PaletteStyle.Expressive
                else -> PaletteStyle.TonalSpot
            }
            // A constant value, yet it is listed among the remember keys and passed to every
            // palette call and both schemes.
            val platform = DynamicScheme.Platform.Default

            // Caches the finished ColorScheme for each combination of these keys; errorColor is
            // not a key, and it never changes. Because this remember sits inside one branch of the
            // when, its value is dropped whenever another branch is chosen and is computed again
            // on return; for example, turning the first flag on and off again rebuilds the scheme
            // once.
            remember(seed, isDark, pureBlack, style, contrastLevel, specVersion, platform) {
                // customColor is reinterpreted bit for bit as the packed ULong behind a Compose
                // Color, so it must hold a Color's value rather than a bare ARGB int. For example,
                // Color(0xFF112233).value stored as a Long comes back here as the same Color, and
                // toArgb then yields 0xFF112233 for Hct.fromInt.
                val hct = Hct.fromInt(Color(seed.toULong()).toArgb())
                // Translates the palette style into the Variant passed to DynamicScheme and to
                // each palette call. The when is used as an expression with no else, so it must
                // cover every PaletteStyle entry; a new entry there will not compile here until it
                // is mapped.
                val variant = when (style) {
                    PaletteStyle.TonalSpot -> Variant.TONAL_SPOT
                    PaletteStyle.Neutral -> Variant.NEUTRAL
                    PaletteStyle.Vibrant -> Variant.VIBRANT
                    PaletteStyle.Expressive -> Variant.EXPRESSIVE
                    PaletteStyle.Rainbow -> Variant.RAINBOW
                    PaletteStyle.FruitSalad -> Variant.FRUIT_SALAD
                    PaletteStyle.Monochrome -> Variant.MONOCHROME
                    PaletteStyle.Fidelity -> Variant.FIDELITY
                    PaletteStyle.Content -> Variant.CONTENT
                }

                // Builds a complete materialkolor scheme for the chosen variant; customScheme
                // below takes its secondary, tertiary, neutral and neutral-variant palettes from
                // it. All nine arms share the same body and differ only through variant, which
                // each of the six palette calls receives.
                val baseScheme: DynamicScheme = when (style) {
                    // TonalSpot, the style used when expressive is off. e1_2.a(specVersion) is
                    // called once for each of the six palette slots, and every call receives the
                    // same variant, seed, mode, platform and contrast, so the slots differ only by
                    // which method, b, d, a, f, h or c, fills them.
                    PaletteStyle.TonalSpot -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Neutral arm, reached only when style is Neutral; variant is then NEUTRAL,
                    // and the body otherwise matches the TonalSpot arm.
                    PaletteStyle.Neutral -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Vibrant arm: same body, with variant VIBRANT passed to every palette call.
                    PaletteStyle.Vibrant -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Expressive arm, taken when settings.expressive is true; specVersion is then
                    // SPEC_2025, so e1_2.a receives that version for all six palettes.
                    PaletteStyle.Expressive -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Rainbow arm, identical apart from variant RAINBOW.
                    PaletteStyle.Rainbow -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // FruitSalad arm, identical apart from variant FRUIT_SALAD.
                    PaletteStyle.FruitSalad -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Monochrome arm with variant MONOCHROME; even here the primary slot of the
                    // final scheme is replaced by the seed's own palette, while secondary,
                    // tertiary and both neutral palettes come from this arm.
                    PaletteStyle.Monochrome -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Fidelity arm, identical apart from variant FIDELITY.
                    PaletteStyle.Fidelity -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )

                    // Content arm with variant CONTENT, the last entry the exhaustive when has to
                    // cover.
                    PaletteStyle.Content -> DynamicScheme(
                        sourceColorHct = hct,
                        variant = variant,
                        isDark = isDark,
                        contrastLevel = contrastLevel.value.toDouble(),
                        platform = platform,
                        specVersion = specVersion,
                        primaryPalette = e1_2.a(specVersion).b(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        secondaryPalette = e1_2.a(specVersion).d(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        tertiaryPalette = e1_2.a(specVersion).a(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralPalette = e1_2.a(specVersion).f(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        neutralVariantPalette = e1_2.a(specVersion).h(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                        errorPalette = e1_2.a(specVersion).c(
                            variant,
                            hct,
                            isDark,
                            platform,
                            contrastLevel.value.toDouble()
                        ),
                    )
                }

                // The primary palette follows the seed color itself, the error palette a fixed red.
                val customPrimaryTonalPalette = TonalPalette.fromHct(hct)
                // Converted the same way as the seed at the top of the block, so the error palette
                // does not depend on the seed, the variant or the spec version.
                val errorHct = Hct.fromInt(errorColor.toArgb())
                // TonalPalette.fromHct keeps the source color's hue and chroma, so every error
                // tone keeps errorColor's chroma, and the scheme then picks tones from it by mode
                // and contrast.
                val errorTonalPalette = TonalPalette.fromHct(errorHct)

                // Mixes palettes: primary from the seed itself, error from errorColor, and the
                // other four from baseScheme. Its scalar arguments match baseScheme's, so both
                // schemes agree on seed, variant, mode, contrast, platform and spec version and
                // differ only in palettes. Every role below is resolved against this scheme, so a
                // palette swapped here changes all roles drawn from it.
                val customScheme = DynamicScheme(
                    sourceColorHct = hct,
                    variant = variant,
                    contrastLevel = contrastLevel.value.toDouble(),
                    isDark = isDark,
                    platform = platform,
                    specVersion = specVersion,

                    primaryPalette = customPrimaryTonalPalette,
                    secondaryPalette = baseScheme.secondaryPalette,
                    tertiaryPalette = baseScheme.tertiaryPalette,
                    neutralPalette = baseScheme.neutralPalette,
                    neutralVariantPalette = baseScheme.neutralVariantPalette,
                    errorPalette = errorTonalPalette
                )

                i1_2()
                // Roles below come partly from calls on spec and partly from calls on i1_2
                // directly; each result goes through SchemeColors.toColor together with
                // customScheme to become a Compose Color.
                val spec = i1_2.a
                // Uses the ColorScheme constructor rather than lightColorScheme or
                // darkColorScheme, so each listed role is set explicitly and light versus dark
                // comes only from isDark inside customScheme. Apart from the four pure-black
                // overrides, the container, variant and inverse roles still come from the
                // generated scheme in dark mode. With pureBlack true and isDark false the result
                // equals the one with pureBlack false, though changing that key still rebuilds it.
                ColorScheme(
                    primary = SchemeColors.toColor(spec.o(), customScheme),
                    onPrimary = SchemeColors.toColor(i1_2.e(), customScheme),
                    primaryContainer = SchemeColors.toColor(spec.p(), customScheme),
                    onPrimaryContainer = SchemeColors.toColor(i1_2.f(), customScheme),
                    inversePrimary = SchemeColors.toColor(i1_2.a(), customScheme),
                    secondary = SchemeColors.toColor(spec.s(), customScheme),
                    onSecondary = SchemeColors.toColor(i1_2.i(), customScheme),
                    secondaryContainer = SchemeColors.toColor(spec.t(), customScheme),
                    onSecondaryContainer = SchemeColors.toColor(i1_2.j(), customScheme),
                    tertiary = SchemeColors.toColor(spec.y(), customScheme),
                    onTertiary = SchemeColors.toColor(i1_2.m(), customScheme),
                    tertiaryContainer = SchemeColors.toColor(spec.z(), customScheme),
                    onTertiaryContainer = SchemeColors.toColor(i1_2.n(), customScheme),
                    // Pure black mode swaps the dark background and surface for black with white content.
                    background = if (pureBlack && isDark) Color.Black else SchemeColors.toColor(spec.i(), customScheme),
                    onBackground = if (pureBlack && isDark) Color.White else SchemeColors.toColor(i1_2.b(), customScheme),
                    surface = if (pureBlack && isDark) Color.Black else SchemeColors.toColor(spec.I(), customScheme),
                    onSurface = if (pureBlack && isDark) Color.White else SchemeColors.toColor(spec.E(), customScheme),
                    surfaceVariant = SchemeColors.toColor(i1_2.x(), customScheme),
                    onSurfaceVariant = SchemeColors.toColor(spec.F(), customScheme),
                    surfaceTint = SchemeColors.toColor(i1_2.w(), customScheme),
                    inverseSurface = SchemeColors.toColor(spec.m(), customScheme),
                    inverseOnSurface = SchemeColors.toColor(spec.D(), customScheme),
                    error = SchemeColors.toColor(spec.j(), customScheme),
                    onError = SchemeColors.toColor(i1_2.c(), customScheme),
                    errorContainer = SchemeColors.toColor(spec.k(), customScheme),
                    onErrorContainer = SchemeColors.toColor(i1_2.d(), customScheme),
                    outline = SchemeColors.toColor(i1_2.q(), customScheme),
                    outlineVariant = SchemeColors.toColor(i1_2.r(), customScheme),
                    scrim = SchemeColors.toColor(i1_2.s(), customScheme),
                    surfaceBright = SchemeColors.toColor(spec.w(), customScheme),
                    surfaceContainer = SchemeColors.toColor(spec.x(), customScheme),
                    surfaceContainerHigh = SchemeColors.toColor(i1_2.t(), customScheme),
                    surfaceContainerHighest = SchemeColors.toColor(spec.J(), customScheme),
                    surfaceContainerLow = SchemeColors.toColor(spec.K(), customScheme),
                    surfaceContainerLowest = SchemeColors.toColor(i1_2.u(), customScheme),
                    surfaceDim = SchemeColors.toColor(i1_2.v(), customScheme),
                    primaryFixed = SchemeColors.toColor(spec.q(), customScheme),
                    primaryFixedDim = SchemeColors.toColor(spec.r(), customScheme),
                    onPrimaryFixed = SchemeColors.toColor(i1_2.g(), customScheme),
                    onPrimaryFixedVariant = SchemeColors.toColor(i1_2.h(), customScheme),
                    secondaryFixed = SchemeColors.toColor(spec.u(), customScheme),
                    secondaryFixedDim = SchemeColors.toColor(spec.v(), customScheme),
                    onSecondaryFixed = SchemeColors.toColor(i1_2.k(), customScheme),
                    onSecondaryFixedVariant = SchemeColors.toColor(i1_2.l(), customScheme),
                    tertiaryFixed = SchemeColors.toColor(spec.A(), customScheme),
                    tertiaryFixedDim = SchemeColors.toColor(spec.B(), customScheme),
                    onTertiaryFixed = SchemeColors.toColor(i1_2.o(), customScheme),
                    onTertiaryFixedVariant = SchemeColors.toColor(i1_2.p(), customScheme),
                )
            }
        }

        else -> {
            // Fallback when no option applies, including useDynamicColor on API 30 or lower with
            // useCustomColor off; it yields the same built-in schemes as the first branch.
            if (settings.useDarkTheme) AppDarkColorScheme else AppLightColorScheme
        }
    }

    // Read on every composition so the haptic object can be built on the hosting view.
    val view = LocalView.current
    // In inspection mode, as in tooling previews, a no-op object is used; otherwise one wrapping
    // the current view. Nothing remembers it, so a new object is created on each recomposition of
    // AppTheme.
    val haptic = when {
        LocalInspectionMode.current -> HapticFeedback.NoOpHapticFeedback
        else -> HapticFeedback.ViewHapticFeedback(view)
    }

    // The providers wrap MaterialTheme, so both MaterialTheme and content see them. The settings
    // provided here are what isDarkTheme reads, and the haptic object is provided under
    // StateCache.cachedState.
    CompositionLocalProvider(
        ThemeStateHolder.themeSettingsState provides settings,
        StateCache.cachedState provides haptic
    ) {
        // Only colorScheme is set; typography and shapes keep MaterialTheme's defaults.
        MaterialTheme(
            colorScheme = colorScheme,
            content = content,
        )
    }
}

/**
 * Runs a SystemBarStyleEffect for the current activity as a disposable effect keyed on darkTheme.
 */
@Composable
fun ApplySystemBarsStyle(darkTheme: Boolean) {
    // Returns early when the composition has no Activity, so in that case no effect is created,
    // run or disposed.
    val activity = LocalActivity.current ?: return

    // Rebuilt when either the activity or darkTheme changes, so the effect object holds current
    // values.
    val effect = remember(activity, darkTheme) {
        SystemBarStyleEffect(activity, darkTheme)
    }

    // Keyed on darkTheme alone: when it changes, Compose disposes the previous
    // DisposableEffectResult before running effect again, and it also disposes that result when
    // this call leaves composition.
    DisposableEffect(darkTheme, effect)
}

/**
 * Reads useDarkTheme from the settings provided by the nearest enclosing AppTheme; outside one, it
 * gets the CompositionLocal's default instead.
 */
@Composable
fun isDarkTheme(): Boolean {
    // Reading current subscribes the caller, so a new settings value provided by AppTheme
    // recomposes it.
    val settings = ThemeStateHolder.themeSettingsState.current
    return settings.useDarkTheme
}
