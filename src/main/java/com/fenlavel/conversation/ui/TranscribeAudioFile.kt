/*
 * Downloads an audio attachment, resolves it to a local file and transcribes it, reporting
 * progress through transcriptionState. The state goes to Loading first, then to Error if any step
 * fails, or to Ready with the text. On success the message is also selected and the text saved for
 * the current account, room and message.
 */
package com.fenlavel.conversation.ui

import android.net.Uri
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import files.FileUtils
import logging.Logger
import app.transcription.TranscriptionState

internal suspend fun ConversationViewModel.transcribeAudioFile(
    path: String,
    mimeType: String,
    messageId: String,
    roomId: String,
) {
    transcriptionState.value = TranscriptionState.Loading
    val attachment =
        try {
            // The download is marked as a user interaction; any exception it throws ends the call
            // with the Error state.
            mediaDownloader.download(path, AttachmentDownloadLaunchReason.USER_INTERACTION)
        } catch (e: Exception) {
            transcriptionState.value = TranscriptionState.Error
            Logger.tag("transcribeAudio")
            Logger.logException(e, "Failed to download $path")
            return
        }
    val localUri = attachment.localUri
    // A download with no local URI leaves nothing to read, so it also ends in Error.
    if (localUri == null) {
        transcriptionState.value = TranscriptionState.Error
        Logger.tag("transcribeAudio")
        Logger.logError("No local URI for $path")
        return
    }
    val file = FileUtils.uriToFile(Uri.parse(localUri))

    transcriber
        .transcribe(file, mimeType)
        .onSuccess { (text) ->
            setMessageSelected(messageId, true)
            transcriptionState.value = TranscriptionState.Ready(transcription = text)
            localEchoRepository.saveTranscription(
                accountProvider.currentAccount.value.id,
                roomId,
                messageId,
                text,
            )
        }
        .onFailure {
            transcriptionState.value = TranscriptionState.Error
            Logger.tag("transcribeAudio")
            Logger.logException(it, "Transcription failed.")
        }
}
