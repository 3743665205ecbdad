/*
 * Holds the arguments of RoomInfoComposables.RoomInfoIconAction and calls it with them when
 * invoked with a Composer. The arguments are a Painter, an int tintColor, a click callback, a
 * modifier, a label, an enabled flag, an e0_2 value and two flag ints. It mirrors
 * LabeledImageContent, except that its second slot is an int rather than a String.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TintedIconContent implements Function2 {
    public final Painter painter;
    /**
     * tintColor is a plain int, like the two trailing flag ints, so a misordered constructor call
     * among them still compiles; keep it in the second position.
     */
    public final int tintColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String label;
    public final boolean enabled;
    public final e0_2 colorFilter;
    public final int changedFlags;
    public final int defaultFlags;

    public TintedIconContent(Painter painter, int tintColor, Function0 onClick, Modifier modifier, String label, boolean enabled, e0_2 colorFilter, int i, int i2) {
        this.painter = painter;
        this.tintColor = tintColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.colorFilter = colorFilter;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags gets bit 0 forced before StringResources.updateChangedFlags, so 6 becomes
        // 7; defaultFlags is passed as stored.
        RoomInfoComposables.RoomInfoIconAction(this.painter, this.tintColor, this.onClick, this.modifier, this.label, this.enabled, this.colorFilter, composer, StringResources.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
