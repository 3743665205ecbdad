// Stand-in: the name the app's shipped code gives Material 3's default text styles (the styles of a
// default androidx.compose.material3.Typography, served): each property hands on to the library.
package n1

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

object DefaultTextStyles {
    private val defaults = Typography()
    val displayLarge: TextStyle get() = defaults.displayLarge
    val displayMedium: TextStyle get() = defaults.displayMedium
    val displaySmall: TextStyle get() = defaults.displaySmall
    val headlineLarge: TextStyle get() = defaults.headlineLarge
    val headlineMedium: TextStyle get() = defaults.headlineMedium
    val headlineSmall: TextStyle get() = defaults.headlineSmall
    val titleLarge: TextStyle get() = defaults.titleLarge
    val titleMedium: TextStyle get() = defaults.titleMedium
    val titleSmall: TextStyle get() = defaults.titleSmall
    val bodyLarge: TextStyle get() = defaults.bodyLarge
    val bodyMedium: TextStyle get() = defaults.bodyMedium
    val bodySmall: TextStyle get() = defaults.bodySmall
    val labelLarge: TextStyle get() = defaults.labelLarge
    val labelMedium: TextStyle get() = defaults.labelMedium
    val labelSmall: TextStyle get() = defaults.labelSmall
}
