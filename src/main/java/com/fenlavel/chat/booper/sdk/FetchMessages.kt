/*
 * Pages through a room timeline via the native api, decodes the reply into IPCMessages, feeds them
 * to incomingMessageProcessor with the timelineId and a batch direction, then announces pagination
 * when events arrived.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.ipc.IPCMessages
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.database.persistent.messages.MessageBatchDirection
import kotlinx.coroutines.suspendCancellableCoroutine
import app.json.Serializers as hlsSerializers
import shared.SDKReturnBytes

suspend fun FFIBeeperSdk.fetchMessages(
    roomId: String,
    from: String,
    to: String,
    backwards: Boolean,
    limit: Long,
    timelineId: String,
) {
    val result = suspendCancellableCoroutine<SDKReturnBytes> { cont ->
        val handle = api.fetchMessages(roomId, from, to, backwards, limit, ContinuationCallback(cont))
        // Cancelling the coroutine disposes the native request handle.
        cont.invokeOnCancellation { handle.dispose() }
    }

    if (result.error != null) throw SdkResponseException(result.error)

    // Missing data ends the call quietly, with no processing or notification.
    val data = result.data ?: return
    val ipcMessages =
        hlsSerializers.primarySerializer
            .decodeFromString(IPCMessages.serializer(), data.decodeToString())
    incomingMessageProcessor.processMessages(
        roomId,
        timelineId,
        ipcMessages,
        if (backwards) MessageBatchDirection.BACKWARDS else MessageBatchDirection.FORWARDS,
    )
    // Only a non-empty chunk triggers the Pagination change, so empty pages wake no listeners.
    if (ipcMessages.chunk.isNotEmpty()) {
        ChangeDelegateRegistry.notifyChange(Change2.RoomEvent.MessageEvent.Pagination(roomId))
    }
}
