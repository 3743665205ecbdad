/*
 * Pairs a bubble shape type with its corner radius.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Dp

data class MessageBubbleShape(
	val type: MessageBubbleShapeType,
	val cornerRadius: Dp,
)
