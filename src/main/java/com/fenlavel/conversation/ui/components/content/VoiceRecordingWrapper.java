/*
 * Keeps the audio content, modifier, margin long, compact flag, callback, event id, content
 * description and both flag words of one VoiceContentKt.VoiceContent call, then makes that call
 * again with the Composer given to invoke.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.database.persistent.messages.AudioMessageContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls VoiceContent again with updated change flags. */
public final class VoiceRecordingWrapper implements Function2 {
    public final AudioMessageContent $content;
    public final Modifier $modifier;
    public final long $margin;
    public final boolean $isCompact;
    /**
     * A Function0 that is passed into VoiceContent's fifth slot; this class never calls it itself.
     */
    public final Function0 $message;
    public final String $eventId;
    public final String $contentDescription;
    public final int $$changed;
    public final int $$default;

    public VoiceRecordingWrapper(AudioMessageContent $content, Modifier $modifier, long $margin, boolean $isCompact, Function0 $message, String $eventId, String $contentDescription, int $$changed, int $$default) {
        this.$content = $content;
        this.$modifier = $modifier;
        this.$margin = $margin;
        this.$isCompact = $isCompact;
        this.$message = $message;
        this.$eventId = $eventId;
        this.$contentDescription = $contentDescription;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Arguments go out in constructor order. Only $$changed is altered, with bit 0 forced on
        // through ag.m_2.Z, for example 6 becomes 7, and $$default is forwarded as captured.
        VoiceContentKt.VoiceContent(this.$content, this.$modifier, this.$margin, this.$isCompact, this.$message, this.$eventId, this.$contentDescription, composer, ag.m_2.Z(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
