/*
 * Replays InboxComponentsKt.TwoSlotRow with a label, a modifier and two Function3 slot lambdas.
 * The flag word is fixed at updateChangedFlags(3505) rather than derived from a stored value, so
 * every instance sends the same flags.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DualSlotContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    /**
     * leading and trailing are forwarded in this order, so swapping them swaps the slots
     * TwoSlotRow receives.
     */
    public final Function3 leading;
    public final Function3 trailing;

    public DualSlotContent(String label, Modifier modifier, Function3 leading, Function3 trailing, int mask) {
        this.label = label;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        InboxComponentsKt.TwoSlotRow(this.label, this.modifier, this.leading, this.trailing, (Composer)obj, ChangedFlags.updateChangedFlags(3505));
        return Unit.INSTANCE;
    }
}
