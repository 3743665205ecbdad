/*
 * Models the transcription sheet as one sealed state: Hidden, a DataWarning carrying the file's
 * path, room, message and optional mime type, Loading, Error, or Ready with the text.
 */
package app.transcription

sealed interface TranscriptionState {
    data object Hidden : TranscriptionState

    data class DataWarning(
        val path: String,
        val roomId: String,
        val messageId: String,
        val mimeType: String?,
    ) : TranscriptionState

    data object Loading : TranscriptionState

    data object Error : TranscriptionState

    /**
     * Equality still compares only text, and adding a constant to the hash keeps equal values
     * hashing alike.
     */
    data class Ready(
        val text: String,
    ) : TranscriptionState {
        // The model is always reported as whisper-1.
        override fun hashCode(): Int = text.hashCode() * 31 + "whisper-1".hashCode()

        override fun toString(): String = "Ready(text=$text, model=whisper-1)"
    }
}
