/*
 * Captures one BlurHashContentKt.BlurHashContent call's arguments, minus any layout, so the call
 * can be repeated with a new Composer. The layout slot is always filled with the fixed value
 * h_2.a_2.a.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/* Restart lambda that calls BlurHashContent again with the default layout argument. */
public final class BlurHashContentWrapper implements Function2 {
    public final ThumbnailMetadata attachment;
    public final Modifier modifier;
    public final String blurHash;
    public final Function1 onStateChange;
    /**
     * Goes into BlurHashContent's sixth parameter, the same slot BlurHashContentLayoutWrapper
     * fills from $isVerticalCenterAligned.
     */
    public final boolean enabled;
    public final Function3 content;
    public final int $$changed;
    public final int $$default;

    /**
     * The last two parameters, i and i2, are stored as $$changed and $$default in that order.
     */
    public BlurHashContentWrapper(ThumbnailMetadata attachment, Modifier modifier, String blurHash, Function1 onStateChange, boolean enabled, Function3 content, int i, int i2) {
        this.attachment = attachment;
        this.modifier = modifier;
        this.blurHash = blurHash;
        this.onStateChange = onStateChange;
        this.enabled = enabled;
        this.content = content;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // $$changed has bit 0 forced on through ag.m_2.Z, for example 4 becomes 5, while $$default
        // is passed unchanged.
        BlurHashContentKt.BlurHashContent(this.attachment, this.modifier, this.blurHash, this.onStateChange, androidx.compose.ui.layout.h_2.a_2.a, this.enabled, this.content, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
