/*
 * Calls the two-argument InboxSpaceIndicator overload, not the six-argument one used by
 * InboxSpaceIndicatorContent. The stored changed value has bit 0 set on each call before
 * updateChangedFlags processes it, so 0 becomes 1.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Redraws the unread dot InboxSpaceIndicator with a color and a modifier captured at construction.
 */
public final class ColorBadgeContent implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final int changed;

    public ColorBadgeContent(long color, Modifier modifier, int changed) {
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        InboxSpaceIndicatorKt.InboxSpaceIndicator(this.color, this.modifier, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
