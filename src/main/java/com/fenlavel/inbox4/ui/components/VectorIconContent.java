/*
 * Replays InboxSpaceIndicator.BadgedVectorIcon with a c_2 value, tint and background colours, a
 * modifier, and the stored changed word with bit 0 set.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.c_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class VectorIconContent implements Function2 {
    public final c_2 vector;
    /**
     * tint and background are both long and sit next to each other, so exchanging them is not
     * caught by the compiler.
     */
    public final long tint;
    public final long background;
    public final Modifier modifier;
    public final int changed;

    public VectorIconContent(c_2 vector, long tint, long background, Modifier modifier, int changed) {
        this.vector = vector;
        this.tint = tint;
        this.background = background;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // With changed 10, the value passed into updateChangedFlags is 11.
        InboxSpaceIndicator.BadgedVectorIcon(this.vector, this.tint, this.background, this.modifier, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
