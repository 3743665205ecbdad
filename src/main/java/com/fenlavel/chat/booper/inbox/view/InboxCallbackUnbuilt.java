package com.fenlavel.chat.booper.inbox.view;

// Kinds 0 and 1 of the R8-merged holder InboxCallback (with the constructor only kind 1 uses), kept unchanged
// with the rest of the file: nothing in the build builds them (the composer area builds kind 2, which stays in
// InboxCallback), and they name what no file holds (InboxKt.resetInboxState, shapes.BubbleShape) and the
// minified state types (l1_2, s3_2, j1_2), which are Kotlin type aliases that Java cannot name.

import androidx.compose.material3.t4_2;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.s3_2;

import com.fenlavel.conversation.ui.LocationPickerMenuData;
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import shapes.BubbleShape;

/**
 * Click callback whose handler and three Object slots change meaning with caseIndex; each branch
 * casts them back, so wrong types fail only when the callback is invoked.
 */
public final class InboxCallbackUnbuilt implements Function0 {
    public final int caseIndex;
    public final Object handler;
    public final Object first;
    public final Object second;
    public final Object third;

    public InboxCallbackUnbuilt(Object handler, Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handler = handler;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                // Passes the constant 120 along with the handler and all three states.
                InboxKt.resetInboxState((j1_2) this.handler, 120, (l1_2) this.first, (l1_2) this.second, (l1_2) this.third);
                return Unit.INSTANCE;
            case 1:
                Function3 onBubble = (Function3) this.handler;
                MessageBubbleShape messageBubbleShape = (MessageBubbleShape) this.third;
                // Both holders are read when the callback runs, so the bubble callback gets their
                // values at click time, not at construction.
                s3_2 coordinatesState = (l1_2) this.first;
                s3_2 shapeState = (l1_2) this.second;
                onBubble.invoke((BubbleCoordinates) coordinatesState.getValue(), (BubbleShape) shapeState.getValue(), messageBubbleShape.type);
                return Unit.INSTANCE;
            default:
                Function1 onMenu = (Function1) this.handler;
                MessageComposerStateHolder messageComposerStateHolder = (MessageComposerStateHolder) this.first;
                Map map = (Map) this.second;
                AttachmentPickerStateHolder attachmentPickerStateHolder = (AttachmentPickerStateHolder) this.third;
                // Case 2 and any higher or negative index wrap the composer state, map and picker
                // state in a new LocationPickerMenuData on every click.
                onMenu.invoke(new LocationPickerMenuData(new t4_2(messageComposerStateHolder, 5, map, attachmentPickerStateHolder)));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes caseIndex 1; the bubble shape goes into third, while the two states fill first and
     * second.
     */
    public InboxCallbackUnbuilt(Function3 onBubble, MessageBubbleShape messageBubbleShape, l1_2 coordinatesState, l1_2 shapeState) {
        this.caseIndex = 1;
        this.handler = onBubble;
        this.third = messageBubbleShape;
        this.first = coordinatesState;
        this.second = shapeState;
    }
}
