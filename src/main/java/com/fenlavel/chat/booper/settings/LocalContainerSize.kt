package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize

/**
 * The size of the container a settings dialog's content is laid out in; unspecified (no
 * constraint) where no container provides it.
 */
val LocalContainerSize = staticCompositionLocalOf { DpSize.Unspecified }
