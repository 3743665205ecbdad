/*
 * Captures the arguments for FullscreenAttachmentKt.AttachmentPermissionScreen and calls that
 * function again with them, the given Composer and a flag word derived from the captured one. The
 * arguments are the lightbox state, the attachment model, the conversation view model, an l1_2
 * permission holder, a modifier, a title and a back callback.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.conversation.ui.ConversationViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FullscreenHeaderLambda implements Function2 {
    public final LightboxMessage state;
    public final AttachmentViewModel conversation;
    public final ConversationViewModel viewModel;
    public final androidx.compose.runtime.l1_2 permissionState;
    public final Modifier modifier;
    public final String title;
    /**
     * Forwarded to AttachmentPermissionScreen; this class never calls it.
     */
    public final Function0 onBack;
    public final int changedFlags;

    public FullscreenHeaderLambda(
        LightboxMessage state, AttachmentViewModel conversation,
        ConversationViewModel viewModel, androidx.compose.runtime.l1_2 permissionState,
        Modifier modifier, String title, Function0 onBack, int changedFlags
    ) {
        this.state = state;
        this.conversation = conversation;
        this.viewModel = viewModel;
        this.permissionState = permissionState;
        this.modifier = modifier;
        this.title = title;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // For example, a captured 8 becomes 9 after OR-ing in 1, and then goes through
        // updateChangedFlags.
        int updated = app.media.util.ChangedFlags.updateChangedFlags(this.changedFlags | 1);
        FullscreenAttachmentKt.AttachmentPermissionScreen(
            this.state, this.conversation, this.viewModel,
            this.permissionState, this.modifier, this.title,
            this.onBack, composer, updated
        );
        return Unit.INSTANCE;
    }
}
