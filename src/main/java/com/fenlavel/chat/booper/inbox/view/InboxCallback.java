/*
 * Action whose working path, for any caseIndex other than 0 or 1, wraps the message composer state
 * holder, a map and the attachment picker state holder in a t4_2. It places that object in a
 * LocationPickerMenuData and passes it to the handler function. Indexes 0 and 1 throw
 * IllegalStateException on every invoke.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.material3.t4_2;

import com.fenlavel.conversation.ui.LocationPickerMenuData;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InboxCallback implements Function0 {
    public final int caseIndex;
    /**
     * handler, first, second and third are typed Object and are cast only in the branch that runs.
     * A value of the wrong type therefore surfaces as a ClassCastException on invoke, not at
     * construction.
     */
    public final Object handler;
    public final Object first;
    public final Object second;
    public final Object third;

    public InboxCallback(Object handler, Object first, Object second, Object third, int caseIndex) {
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
            case 1:
                // Kinds 0 and 1 are in InboxCallbackUnbuilt.java (not built): nothing in the build builds them.
                throw new IllegalStateException("InboxCallback kind " + this.caseIndex + " is in InboxCallbackUnbuilt.java (not built)");
            default:
                Function1 onMenu = (Function1) this.handler;
                MessageComposerStateHolder messageComposerStateHolder = (MessageComposerStateHolder) this.first;
                Map map = (Map) this.second;
                AttachmentPickerStateHolder attachmentPickerStateHolder = (AttachmentPickerStateHolder) this.third;
                // The literal 5 is passed to t4_2, between the state holder and the map, as given;
                // a new menu data object is built on every invoke.
                onMenu.invoke(new LocationPickerMenuData(new t4_2(messageComposerStateHolder, 5, map, attachmentPickerStateHolder)));
                return Unit.INSTANCE;
        }
    }
}
