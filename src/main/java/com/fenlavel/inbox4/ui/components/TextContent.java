/*
 * Replays SwipeActionIcons.SwipeActionItem with two strings, a nullable Integer count, a font
 * size, a modifier, a line height and a Shape. These are followed by the changed word with bit 0
 * set and the unchanged mask.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextContent implements Function2 {
    public final String text;
    /**
     * This is a boxed Integer, so null can be handed to SwipeActionItem.
     */
    public final Integer count;
    public final String label;
    public final float fontSize;
    public final Modifier modifier;
    public final float lineHeight;
    public final Shape style;
    public final int changed;
    public final int mask;

    /**
     * text and label are both String, and fontSize and lineHeight are both float. Swapping either
     * pair compiles, so positions must be checked against SwipeActionItem.
     */
    public TextContent(String text, Integer count, String label, float fontSize, Modifier modifier, float lineHeight, Shape style, int changed, int mask) {
        this.text = text;
        this.count = count;
        this.label = label;
        this.fontSize = fontSize;
        this.modifier = modifier;
        this.lineHeight = lineHeight;
        this.style = style;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // If changed is 0, updateChangedFlags receives 1, and mask follows it as the last
        // argument.
        SwipeActionIcons.SwipeActionItem(this.text, this.count, this.label, this.fontSize, this.modifier, this.lineHeight, this.style, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
