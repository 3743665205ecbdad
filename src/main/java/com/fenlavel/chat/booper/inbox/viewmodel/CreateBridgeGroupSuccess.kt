/*
 * Waits through the helper's awaitChatId for the given room id, then hands the same id to
 * onRoomCreated. Because the calls run in sequence, the callback starts only after awaitChatId
 * returns, and the function always returns true.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal suspend fun CoroutineScope.createBridgeGroupSuccess(
    helper: StartNewChatHelper,
    roomId: String,
    onRoomCreated: suspend (String) -> Unit,
): Boolean {
    Logger.tag("StartNewChat")
    Logger.d("Awaiting chat for roomId=$roomId")
    helper.awaitChatId(roomId)

    Logger.tag("StartNewChat")
    Logger.d("Finalizing room creation")
    onRoomCreated(roomId)
    return true
}
