/*
 * Captures the sixteen arguments of InboxKt.InboxContent so the inbox body can be invoked again
 * with a Composer. The arguments are passed back in constructor order, followed by a fixed
 * ag.m_2.Z(1). The second argument of invoke is ignored.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.yf_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.search.viewmodel.SearchCallbacks;
import com.fenlavel.chat.booper.search.viewmodel.SearchViewState;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.compose.components.ModifierProvider;

import kotlin.Unit;

public final class InboxScreenContent2 implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    /**
     * Same type l1_2 as expandedState. The two are told apart only by position, both in the
     * constructor and in the InboxContent call.
     */
    public final l1_2 selectedState;
    public final InboxViewModel inboxViewModel;
    public final SharedViewModel sharedViewModel;
    public final SearchCallbacks searchCallbacks;
    public final SearchViewState searchViewState;
    public final kotlin.jvm.functions.Function2 onChatClick;
    /**
     * onBack and onSearch are both Function0, so swapping them compiles. Only their positions in
     * the call decide which one InboxContent treats as which.
     */
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final LazyListState listState;
    public final yf_2 appBarState;
    public final l1_2 expandedState;
    public final ModifierProvider modifierProvider;
    /**
     * A plain float fixed at construction. Passing a different padding needs a new instance.
     */
    public final float topPadding;
    /**
     * searchEnabled and compact are adjacent booleans at the end of the call, so their order must
     * stay in step with InboxContent's parameters.
     */
    public final boolean searchEnabled;
    public final boolean compact;

    public InboxScreenContent2(Modifier modifier, l1_2 selectedState, InboxViewModel inboxViewModel, SharedViewModel sharedViewModel, SearchCallbacks searchCallbacks, SearchViewState searchViewState, kotlin.jvm.functions.Function2 onChatClick, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSearch, LazyListState listState, yf_2 appBarState, l1_2 expandedState, ModifierProvider modifierProvider, float topPadding, boolean searchEnabled, boolean compact, int changed) {
        this.modifier = modifier;
        this.selectedState = selectedState;
        this.inboxViewModel = inboxViewModel;
        this.sharedViewModel = sharedViewModel;
        this.searchCallbacks = searchCallbacks;
        this.searchViewState = searchViewState;
        this.onChatClick = onChatClick;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.listState = listState;
        this.appBarState = appBarState;
        this.expandedState = expandedState;
        this.modifierProvider = modifierProvider;
        this.topPadding = topPadding;
        this.searchEnabled = searchEnabled;
        this.compact = compact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A first argument that is not a Composer throws ClassCastException before InboxContent
        // runs.
        InboxKt.InboxContent(this.modifier, this.selectedState, this.inboxViewModel, this.sharedViewModel, this.searchCallbacks, this.searchViewState, this.onChatClick, this.onBack, this.onSearch, this.listState, this.appBarState, this.expandedState, this.modifierProvider, this.topPadding, this.searchEnabled, this.compact, composer, ag.m_2.Z(1));
        return Unit.INSTANCE;
    }
}
