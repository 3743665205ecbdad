/*
 * Pairs a bubble stroke type with the colour to draw it in.
 */
package app.ui.bubble

import androidx.compose.ui.graphics.Color
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType

data class MessageBubbleStroke(
    val type: MessageBubbleStrokeType,
    val color: Color,
) {
    companion object {
        /**
         * Fallback stroke: type NONE with an unspecified colour.
         */
        val DEFAULT = MessageBubbleStroke(MessageBubbleStrokeType.NONE, Color.Unspecified)
    }
}
