/*
 * A Function2 over a composer and an Integer that renders one of two captured screens. caseIndex 1
 * draws ChatAccountScreenListItem for a NetworkItemWithAccount with its retry callback. Index 3
 * and any other index not listed draw BugReportScreens.migrationScreen for a login id and
 * PaddingValues. Both pass the changedFlags captured at construction, with bit 0 forced on,
 * through StringResources.updateChangedFlags instead of the Integer supplied at call time.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.foundation.layout.PaddingValues;

import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount;
import com.fenlavel.chat.booper.onboarding.login.BugReportScreens;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;

public final class ChatAccountsRowLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final int changedFlags;
    public final Object primary;
    public final Object secondary;

    /**
     * Fixes caseIndex at 3 and stores loginId in secondary and the PaddingValues in primary, the
     * reverse of the parameter order. The default branch reads them back from those same slots.
     */
    public ChatAccountsRowLambda(String loginId, PaddingValues onRetry, int changedFlags) {
        this.caseIndex = 3;
        this.secondary = loginId;
        this.primary = onRetry;
        this.changedFlags = changedFlags;
    }

    public ChatAccountsRowLambda(int changedFlags, int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 1:
                NetworkItemWithAccount item = (NetworkItemWithAccount) this.primary;
                Function0 onRetry2 = (Function0) this.secondary;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int i = (Integer) obj2;
                // changedFlags | 1 sets bit 0 before updateChangedFlags is applied, e.g. 6 becomes
                // 7 and 7 stays 7.
                ChatAccountsScreenListItemKt.ChatAccountScreenListItem(item, onRetry2, composer2, StringResources.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 0:
            case 2:
                throw new IllegalStateException("ChatAccountsRowLambda kind " + caseIndex + " is in ChatAccountsRowLambdaUnbuilt.java (not built)");
            default:
                String loginId2 = (String) this.secondary;
                PaddingValues onRetry3 = (PaddingValues) this.primary;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument is only cast and unboxed above, so a null or non-Integer
                // still throws before the screen is drawn.
                BugReportScreens.migrationScreen(loginId2, onRetry3, composer4, StringResources.updateChangedFlags(changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
