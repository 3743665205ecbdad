/*
 * Captures the expiry entity, outgoing flag, $font long, modifier, padding, text size and both
 * flag words of one TextContentKt.TextMessageExpiryOverlay call, so the call can be repeated with
 * a new Composer.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.database.persistent.messages.MessageExpiryEntity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls TextMessageExpiryOverlay again with updated change flags. */
public final class TextContentSizeWrapper implements Function2 {
    public final MessageExpiryEntity $expiry;
    public final boolean $isOutgoing;
    public final long $font;
    public final Modifier $modifier;
    public final PaddingValues $padding;
    /**
     * A float that goes into the sixth slot, right after the padding.
     */
    public final float $textSize;
    public final int $$changed;
    public final int $$default;

    public TextContentSizeWrapper(MessageExpiryEntity $expiry, boolean $isOutgoing, long $font, Modifier $modifier, PaddingValues $padding, float $textSize, int $$changed, int $$default) {
        this.$expiry = $expiry;
        this.$isOutgoing = $isOutgoing;
        this.$font = $font;
        this.$modifier = $modifier;
        this.$padding = $padding;
        this.$textSize = $textSize;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // $$changed gets bit 0 forced on through ag.m_2.Z, for example 6 becomes 7. $$default is
        // passed as captured, so parameters left at their defaults keep them.
        TextContentKt.TextMessageExpiryOverlay(this.$expiry, this.$isOutgoing, this.$font, this.$modifier, this.$padding, this.$textSize, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
