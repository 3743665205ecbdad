/*
 * Function2 that calls CaptionOverlay.drawCaptionOverlay for the stored message, padding and
 * modifier, with the composer taken from the first argument. Its flags come from ag.m_2.Z(changed
 * | 1), which forces bit 0 on; for example, a stored changed of 0 gives 1.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class FsvSectionComposableC implements kotlin.jvm.functions.Function2 {
    public final LightboxMessage message;
    public final float padding;
    public final Modifier modifier;
    public final int changed;

    public FsvSectionComposableC(LightboxMessage message, float padding, Modifier modifier, int changed) {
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
