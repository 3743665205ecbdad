/*
 * Action for one mode option: it reports the option to the selection callback, then closes the
 * menu and the popup by setting both states to false through ChatListFiltersRowKt.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.l1_2;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModeFilterClick implements Function0 {
    public final Function1 onModeSelected;
    public final InboxMode.ModeOption mode;
    public final l1_2 menuExpandedState;
    public final l1_2 popupVisibleState;

    public ModeFilterClick(Function1 onModeSelected, InboxMode.ModeOption mode, l1_2 menuExpandedState, l1_2 popupVisibleState) {
        this.onModeSelected = onModeSelected;
        this.mode = mode;
        this.menuExpandedState = menuExpandedState;
        this.popupVisibleState = popupVisibleState;
    }

    @Override
    public final Object invoke() {
        // The callback runs before either state is reset, so it still sees the menu expanded and
        // the popup visible if it reads them through these states.
        this.onModeSelected.invoke(this.mode);
        ChatListFiltersRowKt.setMenuExpanded(this.menuExpandedState, false);
        ChatListFiltersRowKt.setPopupVisible(this.popupVisibleState, false);
        return Unit.INSTANCE;
    }
}
