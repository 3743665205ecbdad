package com.fenlavel.designsystem.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static: a new provided value recomposes the whole subtree; reads with no provider get Default.
 */
val LocalAdvancedHapticFeedback: ProvidableCompositionLocal<HapticFeedbackHandler> =
    staticCompositionLocalOf { HapticFeedbackHandler.Default }

/** [LocalAdvancedHapticFeedback] under the name the theme and the composer read it by. */
val localAdvancedHapticFeedback: ProvidableCompositionLocal<HapticFeedbackHandler>
    @JvmName("getLocalAdvancedHapticFeedbackAlias")
    get() = LocalAdvancedHapticFeedback
