/*
 * Keeps the stored draft for the holder's room in step with the composer state. Each call first
 * saves the draft, or deletes it when the state yields none. For a voice composer it then watches
 * the ready recording's attachments and saves again once they have stayed unchanged for a second.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.extensions.debounce
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ComposerStateObserver(private val holder: MessageComposerStateHolder) {
    suspend operator fun invoke(state: MessageComposerState) {
        state.draftToEntity(holder.roomId)?.let { draft ->
            holder.messageRepository.addDraft(draft)
        } ?: run {
            holder.messageRepository.deleteDraftForChat(holder.roomId)
        }

        // Save the draft again whenever the finished voice recording changes.
        if (state is MessageComposerState.VoiceComposerState) {
            // The call does not return until this flow completes. Leaving the ready state maps to
            // null, which also counts as a change and triggers a save.
            state.voiceRecordingStateHolder.recordingState
                .map { (it as? VoiceRecordingState.VoiceRecordingReady)?.attachments }
                .distinctUntilChanged()
                .buffer(1)
                .debounce(1_000)
                .collectLatest {
                    state.draftToEntity(holder.roomId)?.let { draft ->
                        holder.messageRepository.addDraft(draft)
                    }
                }
        }
    }
}
