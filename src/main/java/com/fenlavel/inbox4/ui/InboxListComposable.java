/*
 * Composable callback that renders ContextMenuButton with a click action built from six captured
 * values. Each captured value is passed to composer.O or composer.D, and the boolean results are
 * combined. A new SaveLabelAction is built and passed to composer.t only when a result is true or
 * composer.B() returned Composer.a_2.a. Otherwise the object from composer.B() serves as the click
 * action.
 */
package com.fenlavel.inbox4.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.inbox4.ui.components.ContextMenuButtonKt;
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore;

import kotlinx.coroutines.CoroutineScope;

public final class InboxListComposable implements kotlin.jvm.functions.Function2 {
    public final BeeperNavigationState $navigator;
    public final androidx.compose.runtime.l1_2 $labelState;
    public final LazyListState $listState;
    public final CoroutineScope $scope;
    public final androidx.compose.runtime.l1_2 $selectedLabelState;
    public final MergeChatSuggestionsStore $viewModel;

    public InboxListComposable(LazyListState listState, androidx.compose.runtime.l1_2 selectedLabelState, androidx.compose.runtime.l1_2 labelState, BeeperNavigationState navigator, MergeChatSuggestionsStore viewModel, CoroutineScope scope) {
        this.$selectedLabelState = selectedLabelState;
        this.$scope = scope;
        this.$listState = listState;
        this.$labelState = labelState;
        this.$viewModel = viewModel;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // Content runs unless the low two bits of changed equal 2. For example, changed 6 goes to
        // the else branch, while changed 7 renders.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            androidx.compose.runtime.l1_2 selectedLabelState = this.$selectedLabelState;
            // The non-short-circuit | makes every captured value reach composer.O or composer.D on
            // each call, even after an earlier check returned true.
            boolean scopeChanged = composer.O(selectedLabelState) | composer.D(this.$scope);
            LazyListState lazyListState = this.$listState;
            boolean listChanged = scopeChanged | composer.O(lazyListState);
            androidx.compose.runtime.l1_2 labelState = this.$labelState;
            boolean labelsChanged = listChanged | composer.O(labelState);
            MergeChatSuggestionsStore mergeChatSuggestionsStore = this.$viewModel;
            boolean viewModelChanged = labelsChanged | composer.D(mergeChatSuggestionsStore);
            BeeperNavigationState beeperNavigationState = this.$navigator;
            boolean navigatorChanged = viewModelChanged | composer.D(beeperNavigationState);
            // When every check is false and this is not Composer.a_2.a, it is cast to Function0
            // and used as the click action.
            Object rememberedValue = composer.B();
            // Recreate the click action only when one of its captured values changed.
            if (navigatorChanged || rememberedValue == Composer.a_2.a) {
                // Constructor order here is listState, selectedLabelState, labelState, navigator,
                // viewModel, scope. This matches SaveLabelAction's titleLazyState, state,
                // textState, navigator, viewModel, scope.
                SaveLabelAction saveLabelAction = new SaveLabelAction(lazyListState, selectedLabelState, labelState, beeperNavigationState, mergeChatSuggestionsStore, this.$scope);
                composer.t(saveLabelAction);
                rememberedValue = saveLabelAction;
            }
            ContextMenuButtonKt.ContextMenuButton(null, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
