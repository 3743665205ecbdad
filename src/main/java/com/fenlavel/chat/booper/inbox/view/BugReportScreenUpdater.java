package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.onboarding.login.BugReportScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

/**
 * number means different things per branch: for caseIndex 0 it is the count given to the
 * collapsible header, otherwise it is the changed mask for the bug report screen.
 */
public final class BugReportScreenUpdater implements Function2 {
    public final int caseIndex;
    public final Object target;
    public final String text;
    public final int number;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                // Nothing constructs case 0 (its constructor and body, over CollapsibleSectionHeader,
                // which no file holds, stand in BugReportScreenUpdaterUnbuilt.java).
                throw new IllegalStateException("BugReportScreenUpdater case 0 is in BugReportScreenUpdaterUnbuilt.java (not built)");
            default:
                Function0 onClick = (Function0) this.target;
                Composer screenComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here number is the mask and gets bit 0 set, e.g. 6 becomes 7.
                BugReportScreens.bugReportScreen(this.text, onClick, screenComposer, StringResources.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes caseIndex 1 (the only case constructed); target holds the click handler.
     */
    public BugReportScreenUpdater(int number, String text, Function0 onClick) {
        this.caseIndex = 1;
        this.target = onClick;
        this.text = text;
        this.number = number;
    }
}
