/*
 * Builds the in-chat search top bar from the current view state. invoke derives a modifier padded
 * by window insets and takes the query from uiState, substituting "" for null. It reuses or
 * creates a callback wrapping viewModel, and takes the title from resultState or a fallback string
 * resource. All of this goes to SearchTopBar together with the filter, back callback, scroll
 * behavior and focus requester. If the bit test on the Integer fails, only composer.H is called
 * and no bar is emitted.
 */
package com.fenlavel.conversation.ui.messagesearch;

import android.view.View;

import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.c2_2;
import androidx.compose.foundation.layout.c4_2;
import androidx.compose.foundation.layout.x3;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.y_2;

import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel;
import com.fenlavel.chat.booper.ui.compose.components.EnterAlwaysSearchBarScrollBehavior;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.WeakHashMap;

import kotlin.Unit;

public final class SearchInChatContent implements Function2 {
    public final com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewQuery uiState;
    public final SearchInChatViewModel viewModel;
    public final com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewState resultState;
    public final Function0 onBack;
    public final EnterAlwaysSearchBarScrollBehavior topBarState;
    public final y_2 focusRequester;

    public SearchInChatContent(com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewQuery conversationSearchViewQuery, SearchInChatViewModel searchInChatViewModel, com.fenlavel.chat.booper.search.viewmodel.ConversationSearchViewState conversationSearchViewState, Function0 actionCallback, EnterAlwaysSearchBarScrollBehavior enterAlwaysSearchBarScrollBehavior, y_2 focusRequester) {
        this.uiState = conversationSearchViewQuery;
        this.viewModel = searchInChatViewModel;
        this.resultState = conversationSearchViewState;
        this.onBack = actionCallback;
        this.topBarState = enterAlwaysSearchBarScrollBehavior;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) i;
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            WeakHashMap<View, x3> weakHashMap = x3.w;
            // The insets combine x3.a_2.c(composer).g with the mask 16 | c4_2.e. Padding is
            // applied to a bare Modifier, so no outer modifier from a caller takes part.
            c2_2 insets = new c2_2(x3.a_2.c(composer).g, 16 | c4_2.e);
            Modifier modifier = WindowInsetsPaddingKt.c(Modifier.a_2.c, insets);

            String str = this.uiState.query;
            // A null query becomes "", so SearchTopBar is always given a non-null String.
            if (str == null) {
                str = "";
            }
            SearchInChatViewModel searchInChatViewModel = this.viewModel;
            // The callback is rebuilt only when composer.D reports a change for viewModel or the
            // slot still holds Composer.a_2.a. Otherwise the same instance is passed on each pass.
            boolean changed = composer.D(searchInChatViewModel);
            Object remembered = composer.B();
            if (changed || remembered == Composer.a_2.a) {
                remembered = new ConversationSearchScreenKt$ConversationSearchScreen$2$1$1(searchInChatViewModel);
                composer.t(remembered);
            }
            // The stored object is the ConversationSearchScreen$2$1$1 built from viewModel, cast
            // through kotlin.reflect.g_2 to the Function1 that SearchTopBar receives as its change
            // callback.
            Function1 function1 = (Function1) ((kotlin.reflect.g_2) remembered);
            String title = this.resultState.chatTitle;
            // A null chatTitle is replaced by search_result_title_fallback_chat resolved through
            // MessageFormatter.composeText under key 1800108658. The non-null branch instead calls
            // composer.P with 1800108069 and then composer.J.
            if (title == null) {
                title = app.media.MessageFormatter.composeText(composer, 1800108658, com.fenlavel.android.R.string.search_result_title_fallback_chat, composer);
            } else {
                composer.P(1800108069);
                composer.J();
            }
            // The filter comes from uiState while the title comes from resultState. 12582912 is
            // passed directly as the flags, without updateChangedFlags.
            ConversationSearchScreenKt.SearchTopBar(modifier, str, function1, title, this.uiState.filter, this.onBack, this.topBarState, this.focusRequester, composer, 12582912);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
