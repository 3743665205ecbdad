/*
 * Function2 that draws a caption overlay through CaptionOverlay.drawCaptionOverlay with the stored
 * message, padding and modifier. It keeps the constructor's changed value and feeds changed | 1
 * into ag.m_2.Z, so bit 0 is always set; for example, changed 4 becomes 5 before the call.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class FsvSectionComposable implements kotlin.jvm.functions.Function2 {
    public final LightboxMessage message;
    public final float padding;
    public final Modifier modifier;
    public final int changed;

    public FsvSectionComposable(LightboxMessage message, float padding, Modifier modifier, int changed) {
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
