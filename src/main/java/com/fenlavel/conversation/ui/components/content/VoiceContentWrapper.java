/*
 * Keeps the message entity, size, duration, transcriber, enable flag, toggle callback and change
 * flags of one VoiceContentKt.VoiceTranscriptionContent call, then makes that call again with the
 * Composer given to invoke.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;

import com.fenlavel.ai.transcribe.Transcriber;
import com.fenlavel.database.persistent.messages.MessageEntity2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls VoiceTranscriptionContent again with updated change flags. */
public final class VoiceContentWrapper implements Function2 {
    public final MessageEntity2 $message;
    public final long $sizeBytes;
    public final long $duration;
    public final Transcriber $transcriber;
    public final boolean $isTranscriptionEnabled;
    /**
     * A two-argument callback that is passed through as captured; this class never calls it
     * itself.
     */
    public final Function2 $onTranscriptionToggle;
    public final int $$changed;

    public VoiceContentWrapper(MessageEntity2 $message, long $sizeBytes, long $duration, Transcriber $transcriber, boolean $isTranscriptionEnabled, Function2 $onTranscriptionToggle, int $$changed) {
        this.$message = $message;
        this.$sizeBytes = $sizeBytes;
        this.$duration = $duration;
        this.$transcriber = $transcriber;
        this.$isTranscriptionEnabled = $isTranscriptionEnabled;
        this.$onTranscriptionToggle = $onTranscriptionToggle;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only $$changed is altered, with bit 0 forced on before ag.m_2.Z, for example 0 becomes
        // 1. This target receives no $$default word.
        VoiceContentKt.VoiceTranscriptionContent(this.$message, this.$sizeBytes, this.$duration, this.$transcriber, this.$isTranscriptionEnabled, this.$onTranscriptionToggle, composer, ag.m_2.Z(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
