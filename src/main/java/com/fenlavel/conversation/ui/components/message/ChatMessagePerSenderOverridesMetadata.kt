/*
 * Bundles per-sender bubble style overrides, keyed by string, with the accent colours and the
 * dark-theme flag.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color

data class ChatMessagePerSenderOverridesMetadata(
    val overrides: kotlinx.collections.immutable.ImmutableMap<String, ThemedMessageBubbleStylesPerSender>,
    val accentColor: Color,
    val onAccentColor: Color,
    val isDarkTheme: Boolean,
)
