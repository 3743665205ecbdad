/*
 * Repeats a renderSelectableDrawable call with the modifier, drawable, selection flag and click
 * handler captured at construction, using the composer passed as the first argument. The flags
 * passed are updateChangedFlags(1), which sets only the low bit, so the repeated call runs its
 * body rather than skipping on unchanged inputs.
 */
package com.fenlavel.chat.booper.settings.components;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class DrawableIconWrapperLambda implements Function2 {
    public final Modifier modifier;
    public final Drawable drawable;
    public final boolean selected;
    public final Function0 onClick;

    public DrawableIconWrapperLambda(Modifier modifier, Drawable drawable, boolean selected, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.drawable = drawable;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = StringResources.updateChangedFlags(1);
        SelectableDrawableButton.renderSelectableDrawable(this.modifier, this.drawable, this.selected, this.onClick, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
