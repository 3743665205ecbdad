/*
 * Composable that renders one message bubble by building a modifier chain step by step. The chain
 * starts from the given modifier combined with messageBubbleMinSize. It adds a stroke only for
 * bubbles of others whose stroke type is not NONE. It then clips to the bubble shape and applies
 * the obscure state. Tap handling is added only while the message is obscured. The finished chain
 * and the content go to MessageBubbleContainer.
 */
package com.fenlavel.conversation.ui.components.message


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import bubbleshape.clipToShape
import app.ui.bubble.MessageBubbleStroke
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType
import com.fenlavel.theme.Dimensions

internal class MessageBubble(
    private val modifier: Modifier,
    private val isSelf: Boolean,
    private val shape: Shape,
    private val obscureState: ObscureMessageState,
    private val isObscured: Boolean,
    private val contentColor: androidx.compose.ui.graphics.y_2,
    private val hasHeader: Boolean,
    private val border: androidx.compose.foundation.t_2,
    private val contentPadding: androidx.compose.ui.unit.Dp,
    private val stroke: MessageBubbleStroke,
    private val onTap: () -> Unit,
    private val onLongPress: () -> Unit,
    private val onPressed: () -> Unit,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Holds the modifier chain being built; each later step adds to it.
        var effectivePadding = SizeKt.b(modifier, Dimensions.messageBubbleMinSize, 0f, 2)

        // Only bubbles of others get a stroke
        if (!this.isSelf) {
            // Chaining the bare Modifier adds nothing, so a NONE stroke type leaves the chain
            // unchanged. The identity check works because enum constants are single instances.
            effectivePadding = effectivePadding.then(
                if (this.stroke.type === MessageBubbleStrokeType.NONE) {
                    Modifier
                } else {
                    androidx.compose.ui.draw.j.b(
                        Modifier,
                        androidx.compose.foundation.lazy.grid.d0_2(this.shape, 18, this.stroke)
                    )
                }
            )
        }
        // The shape clip and the obscure state are applied to every bubble, whether or not it is
        // currently obscured.
        var simplePadding = effectivePadding.clipToShape(this.shape).obscureMessage(this.obscureState)

        // Tap, long-press and press handlers are attached only while obscured. The press action is
        // built from the obscure state and onPressed.
        if (this.isObscured) {
            simplePadding = simplePadding.then(
                androidx.compose.foundation.z_2.e(
                    Modifier,
                    this.onTap,
                    this.onLongPress,
                    ObscuredMessagePressAction(this.obscureState, this.onPressed),
                    207
                )
            )
        }

        // The content is wrapped together with the obscure state into a remembered composable
        // lambda before it reaches the container.
        MessageBubbleContainer(
            simplePadding,
            this.shape,
            this.isSelf,
            this.contentColor,
            this.hasHeader,
            this.border,
            this.contentPadding,
            rememberComposableLambda(
                -741540215,
                true,
                androidx.compose.foundation.text.contextmenu.internal.s(this.obscureState, 8, this.content)
            )
        )
    }
}
