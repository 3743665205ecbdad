/*
 * Fetches the voice recording state holder for the view model's room from the conversation
 * repository, passing null as the second argument.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder

private class GetVoiceRecordingStateHolderAction(
    private val receiver: ConversationViewModel,
) : Function0<VoiceRecordingStateHolder> {
    override fun invoke(): VoiceRecordingStateHolder {
        return receiver.conversationRepository.voiceRecorderStateHolder(receiver.roomId, null)
    }
}
