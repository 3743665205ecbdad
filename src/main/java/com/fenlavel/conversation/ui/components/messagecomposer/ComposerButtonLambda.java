/*
 * Stores the arguments of MessageComposerUiKt.CircleIconButton so that invoke can redraw it with
 * the Composer it receives. Bit 0 is set on flags before StringResources.updateChangedFlags, while
 * extraFlags is passed through unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposerButtonLambda implements Function2 {
    public final Modifier modifier;
    public final Painter painter;
    public final long tint;
    public final long background;
    public final Function0 onClick;
    public final float width;
    public final float height;
    public final int flags;
    public final int extraFlags;
    /**
     * tint and background are both long, and width and height are both float, so a swap compiles
     * without error; keep the order CircleIconButton expects.
     */
    public ComposerButtonLambda(Modifier modifier, Painter painter, long tint, long background, Function0 onClick, float width, float height, int flags, int extraFlags) {
        this.modifier = modifier;
        this.painter = painter;
        this.tint = tint;
        this.background = background;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // Example: flags 2 becomes 3 before updateChangedFlags, and extraFlags passes through as
        // stored.
        MessageComposerUiKt.CircleIconButton(this.modifier, this.painter, this.tint, this.background, this.onClick, this.width, this.height, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
