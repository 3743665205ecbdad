/*
 * Keeps the nine arguments of one LinkPreviewContent.LinkPreview call and makes that call again
 * with the Composer given to invoke. The constructor accepts one more int, but no field keeps it.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.message.ObscureMessageState;
import com.fenlavel.database.persistent.messages.LinkPreviewEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls LinkPreview again; the captured change flags are not used. */
public final class MessageContentWrapper implements Function2 {
    public final String $url;
    public final LinkPreviewEntity $linkPreview;
    public final boolean $isSelectable;
    public final boolean $isAnimated;
    public final Modifier $modifier;
    public final z2.f_2 $bubbleShape;
    public final boolean $isPlaying;
    /**
     * A Function0 that is passed into LinkPreview's eighth slot, between $isPlaying and
     * $obscureState; this class never calls it itself.
     */
    public final Function0 $message;
    public final ObscureMessageState $obscureState;

    public MessageContentWrapper(String $url, LinkPreviewEntity $linkPreview, boolean $isSelectable, boolean $isAnimated, Modifier $modifier, z2.f_2 $bubbleShape, boolean $isPlaying, Function0 $message, ObscureMessageState $obscureState, int $$changed) {
        this.$url = $url;
        this.$linkPreview = $linkPreview;
        this.$isSelectable = $isSelectable;
        this.$isAnimated = $isAnimated;
        this.$modifier = $modifier;
        this.$bubbleShape = $bubbleShape;
        this.$isPlaying = $isPlaying;
        this.$message = $message;
        this.$obscureState = $obscureState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Every repeated call sends the same flag word, because the argument is the constant 1
        // rather than anything captured.
        LinkPreviewContent.LinkPreview(this.$url, this.$linkPreview, this.$isSelectable, this.$isAnimated, this.$modifier, this.$bubbleShape, this.$isPlaying, this.$message, this.$obscureState, composer, ag.m_2.Z(1));
        return Unit.INSTANCE;
    }
}
