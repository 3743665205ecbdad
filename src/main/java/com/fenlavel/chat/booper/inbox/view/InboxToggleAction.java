package com.fenlavel.chat.booper.inbox.view;

import kotlin.jvm.functions.Function0;

public final class InboxToggleAction implements Function0 {
    public final boolean showDialog;
    public final androidx.compose.runtime.j1_2 sheetState;
    public final androidx.compose.runtime.l1_2 searchState;
    public final androidx.compose.runtime.l1_2 visibleState;
    public final androidx.compose.runtime.l1_2 tabState;
    public final androidx.compose.runtime.l1_2 selectionState;

    public InboxToggleAction(boolean showDialog, androidx.compose.runtime.j1_2 sheetState, androidx.compose.runtime.l1_2 searchState, androidx.compose.runtime.l1_2 visibleState, androidx.compose.runtime.l1_2 tabState, androidx.compose.runtime.l1_2 selectionState) {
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
            // With the dialog shown, the sheet, search, tab and selection states are all reset
            // together. The constant 120 is passed as given.
            InboxKt.resetInboxState(this.sheetState, 120, this.searchState, this.tabState, this.selectionState);
        } else {
            // Otherwise only visibleState is cleared; the other states keep their values.
            this.visibleState.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
