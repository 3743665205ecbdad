/*
 * Lifecycle observer that ends an active voice recording when its owner reaches ON_STOP. It reads
 * the composer state from composerState and calls stopVoiceRecording on stateHolder.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.lifecycle.Lifecycle;

import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState;

public final class StopRecordingOnStopObserver implements androidx.lifecycle.v_2 {
    /**
     * Read afresh on every event, so the check uses the composer state current at that moment
     * rather than at construction.
     */
    public final androidx.compose.runtime.l1_2 composerState;
    public final MessageComposerStateHolder stateHolder;

    public StopRecordingOnStopObserver(androidx.compose.runtime.l1_2 composerState,
            MessageComposerStateHolder stateHolder) {
        this.composerState = composerState;
        this.stateHolder = stateHolder;
    }

    // Stops an ongoing voice recording once the lifecycle reaches ON_STOP.
    @Override
    public final void s(androidx.lifecycle.z_2 owner, Lifecycle.Event event) {
        MessageComposerState value = (MessageComposerState) composerState.getValue();
        if (event == Lifecycle.Event.ON_STOP && value instanceof MessageComposerState.VoiceComposerState) {
            VoiceRecordingState recordingState = (VoiceRecordingState) ((MessageComposerState.VoiceComposerState) value)
                    .voiceRecorder().controller.state.getValue();
            // Only Recording and Paused trigger the stop. Any other recorder state, a non-voice
            // composer state or any other event leaves everything untouched and logs nothing.
            if (recordingState instanceof VoiceRecordingState.Recording
                    || recordingState instanceof VoiceRecordingState.Paused) {
                qs.a_2.a.a("Stopping voice recording due to lifecycle change: ON_STOP");
                stateHolder.stopVoiceRecording();
            }
        }
    }
}
