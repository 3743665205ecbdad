/*
 * Holds a modifier, four padding values, a brush and a colour, and replays InboxComponents.Tile
 * with them each time it is invoked. No changed word is kept, so the flag word is always built
 * from the literal 1.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.j1_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BoxedContent implements Function2 {
    public final Modifier modifier;
    public final float startPadding;
    public final float topPadding;
    public final float endPadding;
    public final float bottomPadding;
    public final j1_2 brush;
    public final long color;

    public BoxedContent(Modifier modifier, float startPadding, float topPadding, float endPadding, float bottomPadding, j1_2 brush, long color, int mask) {
        this.modifier = modifier;
        this.startPadding = startPadding;
        this.topPadding = topPadding;
        this.endPadding = endPadding;
        this.bottomPadding = bottomPadding;
        this.brush = brush;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Tile receives the padding values in the order start, top, end, bottom, followed by the
        // brush and the colour. All four paddings are floats, so a swap still compiles.
        InboxComponents.Tile(this.modifier, this.startPadding, this.topPadding, this.endPadding, this.bottomPadding, this.brush, this.color, (Composer)obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
