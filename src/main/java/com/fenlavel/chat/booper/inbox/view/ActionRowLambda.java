/*
 * Holds the arguments for one InboxActionRowKt.ActionRow call so that the call can be made again
 * through the two-argument function interface. Each invocation passes the stored modifier, action
 * type, texts, click handler and defaults unchanged, with bit 0 forced on in the stored changed
 * flags.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

/**
 * Replays InboxActionRowKt.ActionRow with the arguments captured at creation; changedArg is read but
 * not used.
 */
public final class ActionRowLambda implements Function2 {
    public final Modifier modifier;
    public final InboxActionType actionType;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ActionRowLambda(Modifier modifier, InboxActionType actionType, String title, String subtitle, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.actionType = actionType;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The composer is the only argument taken from the caller; bit 0 is ORed into the stored
        // flags before updateChangedFlags, so a stored value of 4 is passed as 5.
        InboxActionRowKt.ActionRow(this.modifier, this.actionType, this.title, this.subtitle, this.onClick, composer, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
