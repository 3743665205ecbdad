/*
 * Describes one file transfer update as an IPCMessage, tagged "file-transfer-progress" when it is
 * serialized polymorphically.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("file-transfer-progress")
class FileTransferProgress(val data: Data) : IPCMessage() {
    /**
     * Only path is required, so omitted fields decode to null or false.
     */
    @Serializable
    data class Data(
        @SerialName("event_id") val eventId: String? = null,
        val path: String,
        val progress: Double? = null,
        val done: Boolean = false,
        val error: String? = null,
    )
}
