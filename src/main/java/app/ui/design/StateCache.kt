package app.ui.design

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The composition local that hands the theme's haptic feedback to the screens below it; without
 * a provider it plays nothing.
 */
object StateCache {
    @JvmField
    val cachedState: ProvidableCompositionLocal<HapticFeedback> =
        staticCompositionLocalOf { HapticFeedback.NoOpHapticFeedback }
}
