package com.fenlavel.designsystem.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static: a new provided value recomposes the whole subtree; reads with no provider get Default.
 */
val LocalAdvancedHapticFeedback: ProvidableCompositionLocal<HapticFeedbackHandler> =
    staticCompositionLocalOf { HapticFeedbackHandler.Default }
