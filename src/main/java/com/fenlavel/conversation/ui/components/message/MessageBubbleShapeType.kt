/*
 * Lists the three outlines a message bubble can be drawn with.
 */
package com.fenlavel.conversation.ui.components.message

enum class MessageBubbleShapeType {
    DEFAULT,
    TAIL_FANCY,
    TAIL_POINTY
}
