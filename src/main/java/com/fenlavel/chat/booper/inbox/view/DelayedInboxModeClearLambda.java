/*
 * Keeps an inbox view model, an active flag and changed flags so that
 * InboxKt.DelayedInboxModeClear can be called again with them. Each call supplies only the
 * composer, and the flags go through updateChangedFlags with bit 0 set, so 0 becomes 1 and 2
 * becomes 3.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class DelayedInboxModeClearLambda implements Function2 {
    public final InboxViewModel viewModel;
    public final boolean active;
    public final int changed;

    public DelayedInboxModeClearLambda(InboxViewModel viewModel, boolean active, int changed) {
        this.viewModel = viewModel;
        this.active = active;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        InboxKt.DelayedInboxModeClear(this.viewModel, this.active, composer, StringResources.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
