/*
 * Closes or resets part of the inbox UI depending on showDialog. When showDialog is true, the
 * sheet, search, tab and selection states go through InboxKt.resetInboxState together with the
 * value 120. Otherwise, only visibleState is set to false.
 */
package com.fenlavel.chat.booper.inbox.view;

import kotlin.jvm.functions.Function0;

public final class InboxToggleAction implements Function0 {
    public final boolean showDialog;
    public final androidx.compose.runtime.MutableIntState sheetState;
    public final androidx.compose.runtime.MutableState searchState;
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.runtime.MutableState tabState;
    public final androidx.compose.runtime.MutableState selectionState;

    public InboxToggleAction(boolean showDialog, androidx.compose.runtime.MutableIntState sheetState, androidx.compose.runtime.MutableState searchState, androidx.compose.runtime.MutableState visibleState, androidx.compose.runtime.MutableState tabState, androidx.compose.runtime.MutableState selectionState) {
        this.showDialog = showDialog;
        this.sheetState = sheetState;
        this.searchState = searchState;
        this.visibleState = visibleState;
        this.tabState = tabState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        if (this.showDialog) {
            // This path leaves visibleState untouched, and the else path leaves the other four
            // states untouched, so one invocation never does both.
            InboxKt.resetInboxState(this.sheetState, 120, this.searchState, this.tabState, this.selectionState);
        } else {
            this.visibleState.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
