package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;

import kotlin.Unit;

import app.media.util.StringResources;

/**
 * BugReportScreenUpdater's case 0, moved unchanged (its constructor and its branch): nothing
 * constructs it, and it calls InboxSectionHeaderKt.CollapsibleSectionHeader, which no file holds
 * (ShowMoreOrLess is the readable header). Kept out of the build.
 */
final class BugReportScreenUpdaterUnbuilt {
    public final int caseIndex;
    public final Object target;
    public final String text;
    public final int number;

    /**
     * Fixes caseIndex 0; target holds the header's state.
     */
    public BugReportScreenUpdaterUnbuilt(l1_2 state, String text, int number, int changed) {
        this.caseIndex = 0;
        this.target = state;
        this.text = text;
        this.number = number;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                l1_2 state = (l1_2) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                InboxSectionHeaderKt.CollapsibleSectionHeader(state, this.text, this.number, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
