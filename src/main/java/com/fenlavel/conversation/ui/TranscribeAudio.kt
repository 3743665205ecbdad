/*
 * Starts transcription of a voice or audio message. It sets the shared transcriptionState to
 * Loading. If transcription is not yet allowed, it then publishes a DataWarning that carries the
 * audio path, room, message id and MIME type. If transcription is allowed, it hands those values
 * to transcribeAudioFile on the IO dispatcher.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.transcription.TranscriptionState

internal suspend fun ConversationViewModel.transcribeAudio(message: MessageEntity) {
    // Only VOICE and AUDIO messages pass; any other type is logged and returns without touching
    // transcriptionState.
    if (message.type != MessageContentType.VOICE && message.type != MessageContentType.AUDIO) {
        Logger.tag("transcribeAudio")
        Logger.logError("Message ${message.originalId} is not an audio message")
        return
    }

    transcriptionState.value = TranscriptionState.Loading

    // Voice content is preferred over audio content; if both are null this throws after the state
    // was already set to Loading.
    val audioContentEvent =
        (message.voiceContent ?: message.audioContent)
            ?: throw IllegalStateException("No audio content found")

    // Show a data warning first unless transcription is already allowed
    if (!dataStore.isTranscriptionAllowed()) {
        transcriptionState.value =
            TranscriptionState.DataWarning(
                url = audioContentEvent.path,
                roomId = message.roomId,
                originalId = message.originalId,
                mimeType = audioContentEvent.mimeType,
            )
    } else {
        withContext(Dispatchers.IO) {
            transcribeAudioFile(
                path = audioContentEvent.path,
                mimeType = audioContentEvent.mimeType,
                messageId = message.originalId,
                roomId = message.roomId,
            )
        }
    }
}
