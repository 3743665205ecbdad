/*
 * Replays the six-argument InboxSpaceIndicatorKt.InboxSpaceIndicator for an InboxSpace with a
 * colour, a modifier, a background colour, a size and an InboxSpaceIndicatorIcon. The changed word
 * gets bit 0 set on each call, and the stored mask is forwarded unchanged.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.fenlavel.inbox4.viewmodel.InboxSpace;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InboxSpaceIndicatorContent implements Function2 {
    public final InboxSpace space;
    /**
     * color and backgroundColor are both long, with the modifier between them. Exchanging them
     * still compiles, so their order must be checked by hand against InboxSpaceIndicator.
     */
    public final long color;
    public final Modifier modifier;
    public final long backgroundColor;
    public final float size;
    public final InboxSpaceIndicatorIcon icon;
    public final int changed;
    public final int mask;

    public InboxSpaceIndicatorContent(InboxSpace space, long color, Modifier modifier, long backgroundColor, float size, InboxSpaceIndicatorIcon icon, int changed, int mask) {
        this.space = space;
        this.color = color;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.icon = icon;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Setting bit 0 turns a changed value of 4 into 5 before updateChangedFlags.
        InboxSpaceIndicatorKt.InboxSpaceIndicator(this.space, this.color, this.modifier, this.backgroundColor, this.size, this.icon, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
