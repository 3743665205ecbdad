/*
 * Replays AnimatedBooleanContent with the stored visible flag and the given Composer, using flags
 * built from the stored changed value with bit 0 set; for example, 4 becomes 5.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class InboxToggleLambda implements Function2 {
    public final boolean visible;
    public final int changed;

    public InboxToggleLambda(boolean visible, int changed) {
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int flags = StringResources.updateChangedFlags(this.changed | 1);
        InboxAnimatedItemsKt.AnimatedBooleanContent(visible, composer, flags);
        return Unit.INSTANCE;
    }
}
