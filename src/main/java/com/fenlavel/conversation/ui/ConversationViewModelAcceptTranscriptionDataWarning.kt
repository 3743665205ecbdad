/*
 * Records that the transcription data warning was accepted, then transcribes the audio file.
 */
package com.fenlavel.conversation.ui

suspend fun ConversationViewModel.acceptTranscriptionDataWarning(path: String, roomId: String, messageId: String, mimeType: String) {
    dataStore.setTranscriptionDataAccepted(true)
    transcribeAudioFile(path, mimeType, messageId, roomId)
}
