/*
 * Zero-argument click callback that picks one of two actions by variant and casts its three
 * untyped captures back on each invoke. Variant 0 dismisses the preview in the pager view model,
 * then asks the delete dialog to show for that preview's chat. Any other variant toggles a merge
 * candidate, unless the captured flag state reads true.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.runtime.s3_2;

import app.inbox.InboxPreview;

import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel;
import com.fenlavel.inbox4.viewmodel.DeleteDialogAction;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;
import com.fenlavel.inbox4.viewmodel.InboxViewModel3;
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate;
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionEvent;
import com.fenlavel.inbox4.viewmodel.PreviewAction;

public final class ChatActionCallback implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final Object $receiver;
    public final Object $target;
    public final Object $extra;

    /**
     * Receiver, target and extra must match the types the chosen variant casts them to. A mismatch
     * makes invoke throw ClassCastException.
     */
    public ChatActionCallback(Object receiver, int variant, Object target, Object extra) {
        this.$variant = variant;
        this.$receiver = receiver;
        this.$target = target;
        this.$extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                InboxPagerViewModel inboxPagerViewModel = (InboxPagerViewModel) this.$receiver;
                DeleteChatDialogViewModel deleteChatDialogViewModel = (DeleteChatDialogViewModel) this.$target;
                InboxPreview inboxPreview = (InboxPreview) this.$extra;
                // Dismiss is posted first. Only then is the delete dialog asked to show, using the
                // preview's chat id and favorite flag.
                inboxPagerViewModel.handleEvent(PreviewAction.Dismiss.INSTANCE);
                deleteChatDialogViewModel.post(new DeleteDialogAction.Show(inboxPreview.chatId, inboxPreview.isFavorite));
                return kotlin.Unit.INSTANCE;
            default:
                InboxViewModel3 inboxViewModel3 = (InboxViewModel3) this.$receiver;
                MergeChatCandidate mergeChatCandidate = (MergeChatCandidate) this.$target;
                s3_2 flagState = (s3_2) this.$extra;
                // While readFlag returns true, the click has no effect and no ToggleRoom event is
                // dispatched.
                if (!MergeChatsScreenKt.readFlag(flagState)) {
                    inboxViewModel3.dispatch(new MergeChatSuggestionEvent.ToggleRoom(mergeChatCandidate));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
