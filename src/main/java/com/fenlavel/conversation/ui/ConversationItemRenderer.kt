/*
 * Acts as a six-argument long-press callback that builds a context-menu target for a message and
 * publishes it. The untyped arguments are cast in a fixed order: bounds, bubble shape, message
 * item, read-receipt flag, optional membership key, rendered shape. Passing them in any other
 * order fails at the cast. The target also carries the state holder's event display settings; it
 * is written to resultState before the long-press haptic plays.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Dp
import com.fenlavel.conversation.ui.components.lightbox.MessageBounds
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState

class ConversationItemRenderer(
    val stateHolder: ConversationItemsState,
    val hapticFeedback: HapticFeedback,
    val resultState: MutableState<Any?>
) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any {
        val boundsState = p1 as MessageBounds
        val bubbleShape = p2 as Dp
        val item = p3 as ConversationItem.Message
        val appendReadReceiptSection = p4 as Boolean
        // Only this argument may be null; every other argument is cast to a non-null type.
        val membershipStateKey = p5 as String?
        val renderedBubbleShape = p6 as MessageBubbleShapeType
        val target = createContextMenuTarget(
            boundsState,
            bubbleShape,
            item,
            stateHolder.eventDisplaySettings,
            appendReadReceiptSection,
            membershipStateKey,
            renderedBubbleShape
        )
        resultState.value = target
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        return Unit
    }
}
