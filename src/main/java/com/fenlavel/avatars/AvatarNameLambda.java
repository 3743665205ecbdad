/*
 * Replays AvatarKtKt.imageAvatar with nine captured values, among them the text and
 * contentDescription strings and an AvatarType, plus the composer handed to invoke. Every field is
 * final and set only in the constructor, so each call uses the same captured values.
 */
package com.fenlavel.avatars;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AvatarNameLambda implements Function2 {
    public final BoxScope modifier;

    public final String text;

    public final float size;

    public final AvatarShape shape;

    public final Function0 content;

    public final Function0 placeholder;

    public final AvatarType type;

    public final String contentDescription;

    public final int changedFlags;

    public AvatarNameLambda(BoxScope modifier, String text, float size, AvatarShape shape, Function0 content, Function0 placeholder, AvatarType type, String contentDescription, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.size = size;
        this.shape = shape;
        this.content = content;
        this.placeholder = placeholder;
        this.type = type;
        this.contentDescription = contentDescription;
        this.changedFlags = changedFlags;
    }

    /**
     * Requires a non-null Integer as the second argument: intValue throws on null, the cast throws
     * on another type, and the number is not used.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Because of changedFlags | 1, an even flag word such as 2 arrives as 3.
        AvatarKtKt.imageAvatar(this.modifier, this.text, this.size, this.shape, this.content, this.placeholder, this.type, this.contentDescription, (Composer) composer, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
