/*
 * Captures the text, language, two long values, outgoing flag, word callback, modifier, content
 * lambda and both flag words of one VoiceContentKt.TranscriptionText call, so it can be repeated
 * with the Composer supplied to invoke.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/* Restart lambda that calls TranscriptionText again with updated change flags. */
public final class VoicePlaybackWrapper implements Function2 {
    public final String $text;
    public final String $language;
    public final long $fontWeight;
    public final long $textDecoration;
    public final boolean $isOutgoing;
    /**
     * A two-argument callback passed through as captured; this class never calls it itself.
     */
    public final Function2 $onClickWord;
    public final Modifier $modifier;
    public final Function3 $content;
    public final int $$changed;
    public final int $$default;

    public VoicePlaybackWrapper(String $text, String $language, long $fontWeight, long $textDecoration, boolean $isOutgoing, Function2 $onClickWord, Modifier $modifier, Function3 $content, int $$changed, int $$default) {
        this.$text = $text;
        this.$language = $language;
        this.$fontWeight = $fontWeight;
        this.$textDecoration = $textDecoration;
        this.$isOutgoing = $isOutgoing;
        this.$onClickWord = $onClickWord;
        this.$modifier = $modifier;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Arguments go out in constructor order. $$changed gets bit 0 forced on through ag.m_2.Z,
        // for example 2 becomes 3, while $$default is passed unchanged so that defaulted
        // parameters stay defaulted.
        VoiceContentKt.TranscriptionText(this.$text, this.$language, this.$fontWeight, this.$textDecoration, this.$isOutgoing, this.$onClickWord, this.$modifier, this.$content, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
