/*
 * Replays one of two composable calls, depending on which constructor made the instance. The first
 * constructor fixes caseIndex 0 and leads to InboxSearchHeaderKt.InboxSearchHeader; the second
 * fixes 1 and leads to MessageComposerViewKt.ComposerButton. primary and secondary hold the mode
 * and secondary click handler in the first case, and the composer action and j1_2 shape in the
 * second; both are cast back on invoke.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.j1_2;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import model.ComposerAction;
import app.media.util.StringResources;

public final class InboxComposableAdapter implements Function2 {
    public final int caseIndex;
    public final Modifier modifier;
    public final Object primary;
    public final Function0 onClick;
    public final Object secondary;
    public final boolean enabled;

    public InboxComposableAdapter(Modifier modifier, InboxMode mode, Function0 onClick, Function0 onSecondaryClick, boolean enabled, int changed) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.primary = mode;
        this.onClick = onClick;
        this.secondary = onSecondaryClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                InboxMode mode = (InboxMode) this.primary;
                Function0 onSecondaryClick = (Function0) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The flags are the constant 1 rather than a stored value, so the header always
                // receives updateChangedFlags(1), whatever the caller passes.
                InboxSearchHeaderKt.InboxSearchHeader(this.modifier, mode, this.onClick, onSecondaryClick, this.enabled, composer, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ComposerAction action = (ComposerAction) this.primary;
                j1_2 shape = (j1_2) this.secondary;
                Composer buttonComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Here the constant is 49, which is binary 110001: bit 0 is set as in the header
                // branch, plus bits 4 and 5.
                MessageComposerViewKt.ComposerButton(action, this.modifier, this.enabled, shape, this.onClick, buttonComposer, StringResources.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fields are assigned in a different order from the first constructor but land in the same
     * slots; modifier, enabled and onClick mean the same in both cases.
     */
    public InboxComposableAdapter(ComposerAction action, Modifier modifier, boolean enabled, j1_2 shape, Function0 onClick, int changed) {
        this.caseIndex = 1;
        this.primary = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.secondary = shape;
        this.onClick = onClick;
    }
}
