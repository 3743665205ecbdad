/*
 * Keeps the arguments of MessageComposerUiKt.ComposerIconButton (painter, modifier, tint, width,
 * height, label and click callback) so the button can be redrawn with the Composer passed to
 * invoke. Bit 0 is set on flags before StringResources.updateChangedFlags, and extraFlags is
 * handed over unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposerPainterLambda implements Function2 {
    public final Painter painter;
    public final Modifier modifier;
    public final long tint;
    public final float width;
    public final float height;
    public final String label;
    public final Function0 onClick;
    public final int flags;
    public final int extraFlags;
    /**
     * width and height are both float and sit next to each other; a swap compiles, so keep
     * ComposerIconButton's order.
     */
    public ComposerPainterLambda(Painter painter, Modifier modifier, long tint, float width, float height, String label, Function0 onClick, int flags, int extraFlags) {
        this.painter = painter;
        this.modifier = modifier;
        this.tint = tint;
        this.width = width;
        this.height = height;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // Example: flags 10 becomes 11 before updateChangedFlags.
        MessageComposerUiKt.ComposerIconButton(this.painter, this.modifier, this.tint, this.width, this.height, this.label, this.onClick, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
