/*
 * Runs a stored three-argument callback when invoked, feeding it the current values of two state
 * holders and the type taken from shapeType.
 */
package com.fenlavel.conversation.ui.components.message;

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageBubbleShapeAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.l1_2 bubbleState;
    public final androidx.compose.runtime.l1_2 shapeState;
    public final BubbleShapeInfo shapeType;
    public final Function3 content;
    @Override
    public Object invoke() {
        // Both state values are read when invoke runs, not at construction, so later writes are
        // seen. A value of another type fails its cast with ClassCastException.
        content.invoke(
            (BubbleCoordinates)bubbleState.getValue(),
        (z2.f_2)shapeState.getValue(),
        shapeType.type);
        return Unit.INSTANCE;
    }
    public MessageBubbleShapeAction(final Function3 content, final BubbleShapeInfo shapeType, final androidx.compose.runtime.l1_2 bubbleState, final androidx.compose.runtime.l1_2 shapeState) {
        this.content = content;
        this.shapeType = shapeType;
        this.bubbleState = bubbleState;
        this.shapeState = shapeState;
    }
}
