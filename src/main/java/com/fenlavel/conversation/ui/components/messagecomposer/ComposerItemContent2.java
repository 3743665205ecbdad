/*
 * Holds the arguments of one ComposerMessagePreview call and repeats that call when invoked:
 * invoke casts its first argument to the composer and passes message, onClick, avatarSize and
 * imageLoader through unchanged, together with the flag words.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import coil3.ImageLoader;

import com.fenlavel.database.persistent.messages.StoredMessage;

public final class ComposerItemContent2 implements kotlin.jvm.functions.Function2 {
    public final StoredMessage message;
    public final kotlin.jvm.functions.Function1 onClick;
    public final float avatarSize;
    public final ImageLoader imageLoader;
    public final int changedFlags1;
    public final int defaultFlags;

    public ComposerItemContent2(StoredMessage message, kotlin.jvm.functions.Function1 onClick, float avatarSize, ImageLoader imageLoader,
            int changedFlags1, int defaultFlags) {
        this.message = message;
        this.onClick = onClick;
        this.avatarSize = avatarSize;
        this.imageLoader = imageLoader;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerObj;
        // Only the changed word gets bit 0 forced on before it goes through ag.m_2.Z. For example,
        // a changedFlags1 of 0 enters Z as 1. defaultFlags is passed on as captured.
        int changed = ag.m_2.Z(changedFlags1 | 1);
        ComposerMessagePreviewKt.ComposerMessagePreview(this.message, onClick, avatarSize, imageLoader, composer,
                changed, defaultFlags);
        return kotlin.t_2.a;
    }
}
