/*
 * Bundles everything needed to draw one message bubble: colors for links, mentions and highlighted
 * mentions, plus the shape and stroke.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.graphics.Color
import app.ui.bubble.MessageBubbleStroke

data class MessageBubbleStyle(
	val bubbleColor: Color,
	val contentColor: Color,
	val linkColor: Color,
	val mentionColor: Color,
	val mentionHighlightColor: Color,
	val mentionHighlightBackgroundColor: Color,
	val shape: MessageBubbleShape,
	val stroke: MessageBubbleStroke,
)
