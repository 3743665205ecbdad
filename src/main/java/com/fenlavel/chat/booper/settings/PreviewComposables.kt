/*
 * Holds two shared ComposableLambdaImpl instances under fixed keys, wrapping
 * SettingsPreviewContent(3) and SettingsPreviewBody(3).
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Composable lambda singletons.
 */
object PreviewComposables {
    @JvmField
    val firstSlot = ComposableLambdaImpl(-404608240, SettingsPreviewContent(3), false)

    @JvmField
    val secondSlot = ComposableLambdaImpl(116182215, SettingsPreviewBody(3), false)
}
