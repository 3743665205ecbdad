/*
 * Replays one of two composables with a single captured value and changed flags. caseIndex 0 casts
 * the value to String and calls InboxSectionHeaderKt.SectionHeader; any other index casts it to
 * ReportBugDestination and passes it to z1_2.e.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.camera.camera2.internal.z1_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class SectionHeaderLambda implements Function2 {
    public final int caseIndex;
    public final Object value;
    public final int changed;

    /**
     * The parameter order is changed, caseIndex, value; the runtime type of value must match the
     * chosen case, or the cast in invoke fails.
     */
    public SectionHeaderLambda(int changed, int caseIndex, Object value) {
        this.caseIndex = caseIndex;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                String str = (String) this.value;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Both branches set bit 0 on the stored flags, so a stored 2 is passed to
                // updateChangedFlags as 3.
                InboxSectionHeaderKt.SectionHeader(str, composer, StringResources.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ReportBugDestination reportBugDestination = (ReportBugDestination) this.value;
                Composer destinationComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                z1_2.e(reportBugDestination, destinationComposer, StringResources.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
