/*
 * Reads dmRoomMxid from a resolve-identifier Result. When it is present, the function waits
 * through the helper, calls onRoomCreated with it and returns true. Otherwise it logs an error and
 * returns false instead of throwing.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.bridges.api.LocalBridgeResolveIdentifierResponse
import kotlinx.coroutines.CoroutineScope
import logging.Logger

internal suspend fun CoroutineScope.createLocalDMSuccess(
    helper: StartNewChatHelper,
    result: Result<LocalBridgeResolveIdentifierResponse>,
    onRoomCreated: suspend (String) -> Unit,
): Boolean {
    // A failed Result and a null dmRoomMxid both give null here, so both take the false branch.
    val roomId = result.getOrNull()?.dmRoomMxid
    if (roomId != null) {
        Logger.tag("StartNewChat")
        Logger.d("Awaiting chat for roomId=${result.getOrNull()}")
        helper.awaitChatId(roomId)

        Logger.tag("StartNewChat")
        Logger.d("Finalizing room creation")
        onRoomCreated(roomId)
        return true
    }

    Logger.tag("StartNewChat")
    Logger.e("No roomId was returned")
    return false
}
