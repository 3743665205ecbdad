/*
 * Repeats a BlurHashContentKt.BlurHashContent call field for field, exactly as
 * BlurHashContentWrapper does, with the sixth argument named $isVerticalCenterAligned here. The
 * Composer arrives through invoke, and the layout slot is not captured.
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
public final class BlurHashContentWrapperCopy implements Function2 {
    public final ThumbnailMetadata $attachment;
    public final Modifier $modifier;
    public final String $blurHash;
    public final Function1 $onStateChange;
    /**
     * Sent to BlurHashContent in the slot right after the layout value and before the content
     * lambda.
     */
    public final boolean $isVerticalCenterAligned;
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    public BlurHashContentWrapperCopy(ThumbnailMetadata $attachment, Modifier $modifier, String $blurHash, Function1 $onStateChange, boolean $isVerticalCenterAligned, Function3 $content, int $$changed, int $$default) {
        this.$attachment = $attachment;
        this.$modifier = $modifier;
        this.$blurHash = $blurHash;
        this.$onStateChange = $onStateChange;
        this.$isVerticalCenterAligned = $isVerticalCenterAligned;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Forces bit 0 of $$changed on, for example 0 becomes 1, and leaves $$default as captured
        // so that defaulted parameters keep their defaults.
        BlurHashContentKt.BlurHashContent(this.$attachment, this.$modifier, this.$blurHash, this.$onStateChange, androidx.compose.ui.layout.h_2.a_2.a, this.$isVerticalCenterAligned, this.$content, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
