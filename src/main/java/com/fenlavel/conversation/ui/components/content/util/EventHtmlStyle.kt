package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.ui.graphics.Color

/**
 * Theme colors for event HTML rendering.
 */
data class EventHtmlStyle(
    val linkColor: Color,
    val highlightMentionFg: Color,
    val highlightMentionBg: Color?,
    val boldMentions: Boolean,
)
