/*
 * Handles a click by first running the isAttachEnabled callback, then choosing one of three
 * actions from the attachment panel's current state. When the state is not Expanded, it passes the
 * scope and the first MessageComposerArea block, bound to panelController, to n1_2.l. When the
 * state is Expanded and attachmentsState is true, it does the same with the second block.
 * Otherwise it calls showPicker on attachmentsCallbacks with whether the panel is on the Gallery
 * page.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.s3_2;

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPanelActions;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPanelActionsKt;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPanelController;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPanelState;

public final class SendClickHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Callback run on every click, before panelState is read.
     */
    public final kotlin.jvm.functions.Function0 isAttachEnabled;
    public final s3_2 panelState;
    /**
     * The CoroutineScope handed to n1_2.l together with whichever block is chosen.
     */
    public final kotlinx.coroutines.CoroutineScope isEnabled;
    public final boolean attachmentsState;
    public final AttachmentPanelActions attachmentsCallbacks;
    public final AttachmentPanelController panelController;

    public SendClickHandler(kotlin.jvm.functions.Function0 isAttachEnabled, s3_2 panelState, kotlinx.coroutines.CoroutineScope isEnabled,
            boolean attachmentsState, AttachmentPanelActions attachmentsCallbacks,
            AttachmentPanelController panelController) {
        this.isAttachEnabled = isAttachEnabled;
        this.panelState = panelState;
        this.isEnabled = isEnabled;
        this.attachmentsState = attachmentsState;
        this.attachmentsCallbacks = attachmentsCallbacks;
        this.panelController = panelController;
    }

    @Override
    public final Object invoke() {
        this.isAttachEnabled.invoke();
        s3_2 panelState = this.panelState;
        AttachmentPanelState value = (AttachmentPanelState) panelState.getValue();
        boolean expanded = value instanceof AttachmentPanelState.Expanded;
        kotlinx.coroutines.CoroutineScope scope = this.isEnabled;
        AttachmentPanelController controller = this.panelController;
        if (!expanded) {
            // Any state other than Expanded takes this path, whatever attachmentsState holds.
            kotlinx.coroutines.n1_2.l(scope, null, null,
                    new MessageComposerAreaKt$MessageComposerArea$4$1$4$4$1$1(controller, null), 3);
        } else if (attachmentsState) {
            kotlinx.coroutines.n1_2.l(scope, null, null,
                    new MessageComposerAreaKt$MessageComposerArea$4$1$4$4$1$2(controller, null), 3);
        } else {
            // panelState is read again here instead of reusing value, and the Gallery test result
            // becomes the second argument of showPicker.
            boolean gallery = panelState.getValue() instanceof AttachmentPanelState.Page.Gallery;
            AttachmentPanelActionsKt.showPicker(attachmentsCallbacks, gallery);
        }
        return kotlin.t_2.a;
    }
}
