/*
 * Function2 that forwards the stored message, padding and modifier to
 * CaptionOverlay.drawCaptionOverlay and ignores its second argument. The stored changed value is
 * ORed with 1 before ag.m_2.Z, so for example 6 becomes 7 and bit 0 is set on every call.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class FsvSectionComposableB implements kotlin.jvm.functions.Function2 {
    public final LightboxMessage message;
    public final float padding;
    public final Modifier modifier;
    public final int changed;

    public FsvSectionComposableB(LightboxMessage message, float padding, Modifier modifier, int changed) {
        this.message = message;
        this.padding = padding;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int changedFlags = ag.m_2.Z(changed | 1);
        CaptionOverlay.drawCaptionOverlay(this.message, padding, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
