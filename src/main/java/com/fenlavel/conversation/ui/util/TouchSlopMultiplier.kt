/*
 * Wraps content so that every gesture detector inside it reads a touch slop scaled by multiplier,
 * while all other view configuration values pass through unchanged.
 */
package com.fenlavel.conversation.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

@Composable
fun TouchSlopMultiplier(
    multiplier: Float = 3f,
    content: @Composable () -> Unit,
) {
    val viewConfiguration = LocalViewConfiguration.current
    // Delegation forwards every member except touchSlop; with the default 3f, a base slop of 8
    // becomes 24.
    val multipliedViewConfig = object : ViewConfiguration by viewConfiguration {
        override val touchSlop: Float
            get() = viewConfiguration.touchSlop * multiplier
    }
    CompositionLocalProvider(LocalViewConfiguration provides multipliedViewConfig) {
        content()
    }
}
