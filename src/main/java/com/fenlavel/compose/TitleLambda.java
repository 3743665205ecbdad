/*
 * Replays one InboxEmptyStateKt.EmptyStateText call with the stored title and spacing, deriving
 * the changed value from the stored bits.
 */
package com.fenlavel.compose;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleLambda implements Function2 {
    public final String title;
    public final float spacing;
    public final int changedBits;

    /**
     * The parameter order is title, changedBits, spacing, which differs from the field order, so
     * callers must match this order.
     */
    public TitleLambda(String title, int changedBits, float spacing) {
        this.title = title;
        this.spacing = spacing;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int flags = changedBits | 1;
        int changed = StringResources.updateChangedFlags(flags);
        InboxEmptyStateKt.EmptyStateText(title, spacing, composer, changed);
        return Unit.INSTANCE;
    }
}
