/*
 * Enumerates seven outline stroke styles for message bubbles, NONE included.
 */
package com.fenlavel.conversation.ui.components.message.shapes

enum class MessageBubbleStrokeType {
    NONE,
    THICK,
    DOTTED,
    LONG_DASH,
    DOUBLE,
    BOTTOM_FADE,
    DOT_DASH
}
