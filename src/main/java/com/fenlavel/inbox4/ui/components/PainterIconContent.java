/*
 * Replays InboxSpaceIndicator.PainterIcon with a Painter, a description string, a size, a colour
 * and a modifier. Every call sends updateChangedFlags(9) as the flag word, so the flags never
 * depend on a stored value.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PainterIconContent implements Function2 {
    public final Painter painter;
    /**
     * Forwarded as stored, so PainterIcon receives null if null was captured.
     */
    public final String description;
    public final float size;
    public final long color;
    public final Modifier modifier;

    public PainterIconContent(Painter painter, String description, float size, long color, Modifier modifier, int mask) {
        this.painter = painter;
        this.description = description;
        this.size = size;
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        InboxSpaceIndicator.PainterIcon(this.painter, this.description, this.size, this.color, this.modifier, (Composer)obj, ChangedFlags.updateChangedFlags(9));
        return Unit.INSTANCE;
    }
}
