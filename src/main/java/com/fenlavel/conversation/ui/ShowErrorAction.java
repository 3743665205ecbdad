/*
 * On each call, builds a new ConversationScreen coroutine block from the view model, chat meta
 * info and navigation state. It hands the block to n1_2.l with the stored scope and returns Unit.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ShowErrorAction implements Function0 {
    public final CoroutineScope scope;
    public final ConversationViewModel viewModel;
    public final va.a_2 onResult;
    public final BeeperNavigationState navigator;

    /**
     * The va.a_2 argument is stored in the onResult field and passed as the block's second
     * argument.
     */
    public ShowErrorAction(CoroutineScope coroutineScope, ConversationViewModel conversationViewModel, va.a_2 chatMetaInfo, BeeperNavigationState beeperNavigationState) {
        this.scope = coroutineScope;
        this.viewModel = conversationViewModel;
        this.onResult = chatMetaInfo;
        this.navigator = beeperNavigationState;
    }

    @Override
    public final Object invoke() {
        // A fresh block is created per call, so repeated invocations each hand over their own
        // instance.
        ConversationScreenKt$ConversationScreen$60$3$5$1$1$3$1$1 block = new ConversationScreenKt$ConversationScreen$60$3$5$1$1$3$1$1(this.viewModel, this.onResult, this.navigator, null);
        kotlinx.coroutines.n1_2.l(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
