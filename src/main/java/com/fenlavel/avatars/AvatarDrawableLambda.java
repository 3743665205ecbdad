/*
 * Keeps the eight arguments of an AvatarKtKt.drawableAvatar call, including a BoxScope stored
 * under the name modifier and a long backgroundColor. Whenever invoked, it repeats that call with
 * the supplied composer and returns Unit.
 */
package com.fenlavel.avatars;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarDrawableLambda implements Function2 {
    public final BoxScope modifier;

    public final Drawable drawable;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    /**
     * A primitive long, so its value is passed straight into each drawableAvatar call.
     */
    public final long backgroundColor;

    public final int changedFlags;

    public AvatarDrawableLambda(final BoxScope modifier, final Drawable drawable, final float size, final AvatarShape shape, final Function0 content, final Function0 placeholder, final long backgroundColor, final int changedFlags) {
        this.modifier = modifier;
        this.drawable = drawable;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
    }

    /**
     * Throws before drawableAvatar is called when the second argument is null or not an Integer;
     * the number itself is ignored.
     */
    @Override
    public final Object invoke(Object o, Object changed) {
        ((Integer)changed).getClass();
        // The composer comes from the first argument by cast. changedFlags gains bit 0, so 8 is
        // passed on as 9.
        AvatarKtKt.drawableAvatar(this.modifier, this.drawable, this.size, this.shape, this.content, this.placeholder, this.backgroundColor, (Composer)o, StringResources.updateChangedFlags(this.changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
