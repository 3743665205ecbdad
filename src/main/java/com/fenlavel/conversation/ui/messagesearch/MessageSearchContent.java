package com.fenlavel.conversation.ui.messagesearch;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.y_2;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.ui.compose.components.ModifierProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Replays a SearchTopBar call from ConversationSearchScreenKt. The constructor keeps the modifier,
 * query, change callback, placeholder, filter type, back callback, ModifierProvider and focus
 * requester. invoke passes them in that same order, with a fixed changed value and the supplied
 * Composer. The trailing int constructor argument is not stored, so nothing a caller passes there
 * reaches the call.
 */
public final class MessageSearchContent implements Function2 {
    public final Modifier modifier;
    public final String query;
    public final Function1 onQueryChange;
    public final String placeholder;
    public final InboxMode.Filter.FilterType filterType;
    public final Function0 onBack;
    /**
     * The field name does not match its ModifierProvider type; what matters is that it fills
     * SearchTopBar's seventh argument.
     */
    public final ModifierProvider searchBarState;
    public final y_2 focusRequester;

    public MessageSearchContent(Modifier modifier, String str, Function1 function1, String str2, InboxMode.Filter.FilterType filterType, Function0 actionCallback, ModifierProvider modifierProvider, y_2 focusRequester, int i) {
        this.modifier = modifier;
        this.query = str;
        this.onQueryChange = function1;
        this.placeholder = str2;
        this.filterType = filterType;
        this.onBack = actionCallback;
        this.searchBarState = modifierProvider;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        // The input is the constant 12582913, which is 12582912 with bit 0 set. The stored values
        // never influence it.
        int changed = StringResources.updateChangedFlags(12582913);
        Modifier modifier = this.modifier;
        String str = this.query;
        Function1 function1 = this.onQueryChange;
        String str2 = this.placeholder;
        InboxMode.Filter.FilterType filterType = this.filterType;
        Function0 actionCallback = this.onBack;
        ModifierProvider modifierProvider = this.searchBarState;
        y_2 focusRequester = this.focusRequester;
        ConversationSearchScreenKt.SearchTopBar(modifier, str, function1, str2, filterType, actionCallback, modifierProvider, focusRequester, composer, changed);
        return Unit.INSTANCE;
    }
}
