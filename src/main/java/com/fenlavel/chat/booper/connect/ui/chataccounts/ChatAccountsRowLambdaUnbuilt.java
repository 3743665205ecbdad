package com.fenlavel.chat.booper.connect.ui.chataccounts;

import com.fenlavel.chat.booper.inbox.view.popover.TapCancelPopover;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 and 2 of the R8-merged holder ChatAccountsRowLambda, kept out of the build
 * (excluded.txt): nothing constructs ChatAccountsRowLambda with them, and they call composables no
 * file of the tree holds (the chat accounts screen's NetworkSettingsSectionTitle, the inbox
 * popover's TapCancelPopover.TapCancelContent); ChatAccountsRowLambda.java keeps the other kinds.
 */
public final class ChatAccountsRowLambdaUnbuilt implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final int changedFlags;
    public final Object primary;
    public final Object secondary;

    public ChatAccountsRowLambdaUnbuilt(int changedFlags, int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                androidx.compose.foundation.layout.ColumnScope $this$ShowSection$1 = (androidx.compose.foundation.layout.ColumnScope) this.primary;
                String title = (String) this.secondary;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;
                // The section title composable restarts with the captured changedFlags.
                com.fenlavel.chat.booper.connect.ui.ChatAccountsScreenKt.NetworkSettingsSectionTitle($this$ShowSection$1, title, composer, StringResources.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                Function0 $onClick = (Function0) this.primary;
                Function0 $onDragEnd = (Function0) this.secondary;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // changedFlags | 1 sets the lowest bit before updateChangedFlags, so 6 becomes 7
                // and 7 stays 7. The incoming flags are only unboxed, so null throws.
                TapCancelPopover.TapCancelContent($onClick, $onDragEnd, composer3, StringResources.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
