/*
 * Two actions on one ConversationViewModel share this class, and $r8$classId chooses between them.
 * Selector 0 sets activeRoomState to null and returns Unit. Any other value returns the view
 * model's selected ids passed through CollectionUtils.toImmutable.
 */
package com.fenlavel.conversation.ui;

import util.CollectionUtils;

public final class ConversationActionsLambda implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;

    public final ConversationViewModel $viewModel;

    public ConversationActionsLambda(ConversationViewModel conversationViewModel, int i) {
        this.$r8$classId = i;
        this.$viewModel = conversationViewModel;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ConversationViewModel conversationViewModel = this.$viewModel;
                conversationViewModel.activeRoomState.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                return CollectionUtils.toImmutable(this.$viewModel.getSelectedIds());
        }
    }
}
