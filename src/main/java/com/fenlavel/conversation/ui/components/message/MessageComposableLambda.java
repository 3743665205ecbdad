/*
 * Stores the shared view model, a chat id, an action callback and a modifier, and replays
 * ConversationList for that chat. invoke rebuilds a flags word from changedFlags with bit 0 set
 * and passes it along with the Composer. Unlike the sibling wrappers, it stores and passes no
 * second flags word.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.Unit;

public final class MessageComposableLambda implements kotlin.jvm.functions.Function2 {

    public final SharedViewModel viewModel;
    public final String chatId;
    /**
     * One-argument callback forwarded to ConversationList as is; this class never invokes it.
     */
    public final kotlin.jvm.functions.Function1 onAction;
    public final Modifier modifier;
    public final int changedFlags;

    public MessageComposableLambda(final SharedViewModel sharedViewModel, final String chatId, final kotlin.jvm.functions.Function1 onAction, final Modifier modifier, final int changedFlags) {
        this.viewModel = sharedViewModel;
        this.chatId = chatId;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Example: a changedFlags of 2 becomes 3 before updateChangedFlags, and 3 stays 3.
        final int updateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 0x1);
        final SharedViewModel viewModel = this.viewModel;
        final String chatId = this.chatId;
        final kotlin.jvm.functions.Function1 onAction = this.onAction;
        final Modifier modifier = this.modifier;
        // The call goes to ConversationScreenKt2, and all arguments are matched by position.
        ConversationScreenKt2.ConversationList(viewModel, chatId, onAction, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
