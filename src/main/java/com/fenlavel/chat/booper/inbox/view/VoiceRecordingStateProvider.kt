package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder

// Resolves the share sheet's voice recording state holder on each call.
internal class VoiceRecordingStateProvider(
    private val viewModel: InboxViewModel,
) : () -> VoiceRecordingStateHolder {
    /**
     * Reads conversationRepository on every call.
     */
    override fun invoke(): VoiceRecordingStateHolder =
        viewModel.conversationRepository.voiceRecorderStateHolder("sharesheet", null)
}
