/*
 * Keeps four values captured at construction so that EmptyPackMessage can be called again with
 * whichever Composer invoke receives. The Integer argument is only touched through getClass, so a
 * null there throws NullPointerException before the call, and its value is otherwise ignored.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Re-runs EmptyPackMessage with the captured modifier, enabled flag, usage and handler. The
 * flags passed are always 1, whatever the constructor's last argument was.
 */
public final class ImagePackUsageUpdateScope implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ImagePackUsage usage;
    public final Function0 onClick;

    public ImagePackUsageUpdateScope(Modifier modifier, boolean enabled, ImagePackUsage usage, Function0 onClick, int i) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.usage = usage;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The trailing 0 is a literal, not read from any field, so every replay passes the same
        // last argument.
        StickerPickerKt.EmptyPackMessage(this.modifier, this.enabled, this.usage, this.onClick, composer, StringResources.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
