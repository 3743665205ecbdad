/*
 * Stores what MessageComposerUiKt.ComposerActionIcon needs, namely painter, two colors, click
 * callback, modifier and size, so the icon can be redrawn with the Composer handed to invoke. Bit
 * 0 is set on flags before StringResources.updateChangedFlags, and extraFlags is passed through
 * unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposerIndicatorLambda implements Function2 {
    public final Painter painter;
    public final long color;
    public final long background;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;
    public final int flags;
    public final int extraFlags;
    /**
     * color and background are both long, so their order must follow ComposerActionIcon; a swap
     * compiles silently.
     */
    public ComposerIndicatorLambda(Painter painter, long color, long background, Function0 onClick, Modifier modifier, float size, int flags, int extraFlags) {
        this.painter = painter;
        this.color = color;
        this.background = background;
        this.onClick = onClick;
        this.modifier = modifier;
        this.size = size;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // Example: flags 0 gives updateChangedFlags(1), while flags 3 already has bit 0 set and
        // stays 3.
        MessageComposerUiKt.ComposerActionIcon(this.painter, this.color, this.background, this.onClick, this.modifier, this.size, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
