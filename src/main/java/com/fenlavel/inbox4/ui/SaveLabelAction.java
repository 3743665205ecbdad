/*
 * Save action for the label editor. If the current EditLabelState name satisfies kotlin.text.s.A0,
 * it passes EditLabelDetailsScreenKt$EditLabelDetailsScreen$1$1$1$1, over the list state and text
 * state, with the captured scope to kotlinx.coroutines.n1_2.l. Otherwise it dispatches
 * PersistEdits to the view model and replaces the top route with Inbox4Route.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.lazy.LazyListState;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route;
import com.fenlavel.inbox4.viewmodel.EditLabelEvent;
import com.fenlavel.inbox4.viewmodel.EditLabelState;
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore;

import kotlinx.coroutines.CoroutineScope;

public final class SaveLabelAction implements kotlin.jvm.functions.Function0 {
    public final BeeperNavigationState $navigator;
    public final androidx.compose.runtime.l1_2 $state;
    public final androidx.compose.runtime.l1_2 $textState;
    public final CoroutineScope $this_EditLabelDetailsScreen;
    public final LazyListState $titleLazyState;
    public final MergeChatSuggestionsStore $viewModel;

    /**
     * Parameter order is list state, state, text state, navigator, view model, scope;
     * InboxListComposable builds this class in that order.
     */
    public SaveLabelAction(LazyListState titleLazyState, androidx.compose.runtime.l1_2 state, androidx.compose.runtime.l1_2 textState, BeeperNavigationState navigator, MergeChatSuggestionsStore viewModel, CoroutineScope scope) {
        this.$this_EditLabelDetailsScreen = scope;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
        this.$state = state;
        this.$titleLazyState = titleLazyState;
        this.$textState = textState;
    }

    @Override
    public final Object invoke() {
        // The state is read at click time, not at construction, so the latest name decides the
        // branch.
        if (kotlin.text.s.A0(((EditLabelState) this.$state.getValue()).name)) {
            EditLabelDetailsScreenKt$EditLabelDetailsScreen$1$1$1$1 editLabelDetailsScreenKt$EditLabelDetailsScreen$1$1$1$1 = new EditLabelDetailsScreenKt$EditLabelDetailsScreen$1$1$1$1(this.$titleLazyState, this.$textState, null);
            kotlinx.coroutines.n1_2.l(this.$this_EditLabelDetailsScreen, null, null, editLabelDetailsScreenKt$EditLabelDetailsScreen$1$1$1$1, 3);
        } else {
            // PersistEdits is dispatched before replaceTop, so the event is sent while this route
            // is still on top.
            this.$viewModel.dispatch(EditLabelEvent.PersistEdits.INSTANCE);
            this.$navigator.replaceTop(Inbox4Route.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
