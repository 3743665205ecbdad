/*
 * Wraps recording and playback errors as throwables, keeping the underlying exception as the
 * cause.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder

sealed class VoiceFailure(
    cause: Throwable? = null,
) : Throwable(cause = cause) {

    data class UnableToRecord(val throwable: Throwable) : VoiceFailure(cause = throwable)

    data class UnableToPlay(val throwable: Throwable) : VoiceFailure(cause = throwable)
}
