/*
 * Stores the four arguments of a ConversationSearchScreen call and reruns that call with the given
 * Composer when invoked. Those arguments are a Function2 content, a back callback,
 * SearchInChatViewModel.Parameters and a ListPosition. The changed value is always derived from
 * the constant 1.
 */
package com.fenlavel.conversation.ui.messagesearch;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.view.ListPosition;
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MessageSearchHeader implements Function2 {
    public final Function2 content;
    public final Function0 onBack;
    public final SearchInChatViewModel.Parameters state;
    public final ListPosition navigation;

    /**
     * The last int parameter is dropped, so it cannot affect the replayed call's flags.
     */
    public MessageSearchHeader(Function2 function2, Function0 actionCallback, SearchInChatViewModel.Parameters parameters, ListPosition listPosition, int i) {
        this.content = function2;
        this.onBack = actionCallback;
        this.state = parameters;
        this.navigation = listPosition;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        int changed = StringResources.updateChangedFlags(1);
        ConversationSearchScreenKt.ConversationSearchScreen(this.content, this.onBack, this.state, this.navigation, composer, changed);
        return Unit.INSTANCE;
    }
}
