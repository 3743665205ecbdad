/*
 * Unwraps a room-id Result, calls the helper's awaitChatId with it, then passes the id to
 * onRoomCreated and returns true.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal suspend fun CoroutineScope.createCloudDMSuccess(
    helper: StartNewChatHelper,
    roomId: Result<String>,
    onRoomCreated: suspend (String) -> Unit,
): Boolean {
    Logger.tag("StartNewChat")
    Logger.d("Awaiting chat for roomId=${roomId.getOrNull()}")
    // A failed Result throws its exception here, so neither the wait nor onRoomCreated happens.
    helper.awaitChatId(roomId.getOrThrow())

    Logger.tag("StartNewChat")
    Logger.d("Finalizing room creation")
    onRoomCreated(roomId.getOrThrow())
    return true
}
