/*
 * Captures every argument of one BlurHashContentKt.BlurHashContent call, including the layout
 * value and the $$default mask, so the call can be repeated with the Composer passed to invoke.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/* Restart lambda that calls BlurHashContent again with the captured layout argument. */
public final class BlurHashContentLayoutWrapper implements Function2 {
    public final ThumbnailMetadata $attachment;
    public final Modifier $modifier;
    public final String $blurHash;
    public final Function1 $onStateChange;
    /**
     * Passed as given into BlurHashContent's layout slot, whereas BlurHashContentWrapper and
     * BlurHashContentWrapperCopy always put h_2.a_2.a there.
     */
    public final androidx.compose.ui.layout.h_2 $layout;
    public final boolean $isVerticalCenterAligned;
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    public BlurHashContentLayoutWrapper(ThumbnailMetadata $attachment, Modifier $modifier, String $blurHash, Function1 $onStateChange, androidx.compose.ui.layout.h_2 $layout, boolean $isVerticalCenterAligned, Function3 $content, int $$changed, int $$default) {
        this.$attachment = $attachment;
        this.$modifier = $modifier;
        this.$blurHash = $blurHash;
        this.$onStateChange = $onStateChange;
        this.$layout = $layout;
        this.$isVerticalCenterAligned = $isVerticalCenterAligned;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only $$changed is altered, with bit 0 forced on before ag.m_2.Z, for example 2 becomes
        // 3. $$default is forwarded as captured, so parameters marked as defaulted stay defaulted
        // when the call is repeated.
        BlurHashContentKt.BlurHashContent(this.$attachment, this.$modifier, this.$blurHash, this.$onStateChange, this.$layout, this.$isVerticalCenterAligned, this.$content, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
