/*
 * Keeps the arguments of MessageComposerUiKt.SendButton, including its click and long-click
 * callbacks, so the button can be redrawn with the Composer passed to invoke. Bit 0 is set on
 * flags for StringResources.updateChangedFlags, and extraFlags goes through as is.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposerIconLambda implements Function2 {
    public final boolean enabled;
    public final long tint;
    public final Painter painter;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int flags;
    public final int extraFlags;
    /**
     * onClick and onLongClick are adjacent Function0 parameters, so swapping them compiles but
     * exchanges the two gestures.
     */
    public ComposerIconLambda(boolean enabled, long tint, Painter painter, Function0 onClick, Function0 onLongClick, int flags, int extraFlags) {
        this.enabled = enabled;
        this.tint = tint;
        this.painter = painter;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        MessageComposerUiKt.SendButton(this.enabled, this.tint, this.painter, this.onClick, this.onLongClick, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
