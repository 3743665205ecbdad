/*
 * Keeps the modifier, title, subtitle, filter and selection flag for one
 * InboxItemLayoutKt.InboxTitle call and repeats that call with the Composer given to invoke.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifiedItemLambda implements Function2 {
    /**
     * invoke sets bit 0 of this mask before updateChangedFlags, so 6 becomes 7; defaults is
     * forwarded unchanged.
     */
    public final int changed;
    public final int defaults;
    public final boolean selected;
    public final Modifier modifier;
    public final InboxFilter filter;
    public final String title;
    public final String subtitle;

    public ModifiedItemLambda(Modifier modifier, String title, String subtitle, InboxFilter filter, boolean selected, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.filter = filter;
        this.selected = selected;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is cast and then dropped, so it never affects the flags used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
        InboxItemLayoutKt.InboxTitle(this.modifier, this.title, this.subtitle, this.filter, this.selected, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
