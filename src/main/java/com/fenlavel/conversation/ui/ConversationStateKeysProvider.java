/*
 * Collects four values from the view model into an array and returns what rememberKeys makes of
 * them.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class ConversationStateKeysProvider implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ ConversationViewModel viewModel;

    public /* synthetic */ ConversationStateKeysProvider(ConversationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // The slot order is fixed, so reordering these entries changes the array passed to
        // rememberKeys.
        Object[] keys = new Object[4];
        ConversationViewModel vm = this.viewModel;
        keys[0] = androidx.lifecycle.d1_2.a(vm);
        keys[1] = vm.canNudgeFlow;
        keys[2] = vm.loadingState;
        keys[3] = vm.activeRoomIdState;

        return helpers.KeyHelpers.rememberKeys(keys);
    }
}
