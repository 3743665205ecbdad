/*
 * Suspends while api.joinRoom joins a room given its ID or alias.
 */
package com.fenlavel.chat.booper.sdk

suspend fun FFIBeeperSdk.joinRoom(
    roomIdOrAlias: String,
    serverName: String?,
) = requestVoid { callback ->
    api.joinRoom(
        roomIdOrAlias,
        serverName,
        callback,
    )
}
