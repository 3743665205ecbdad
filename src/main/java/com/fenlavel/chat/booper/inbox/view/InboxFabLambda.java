/*
 * Holds an s3_2 state, a modifier, a click handler and flag values so that InboxBanner.InboxFab
 * can be called again with the same inputs. On invoke only the composer comes from the caller; the
 * stored changed value is ORed with 1 before updateChangedFlags, so 6 becomes 7, and defaults is
 * passed through unchanged.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class InboxFabLambda implements Function2 {
    public final s3_2 state;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public InboxFabLambda(s3_2 state, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        InboxBanner.InboxFab(this.state, this.modifier, this.onClick, composer, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
