/*
 * Gathers the rooms whose chat previews need refreshing and refreshes each one once. These are the
 * explicitly invalidated rooms plus the rooms belonging to bridges whose connectivity changed.
 */
package com.fenlavel.chat.booper.conversation

import logging.Logger

/**
 * Refreshes the chat previews of invalidated rooms and of rooms affected by bridge connectivity
 * changes.
 */
internal suspend fun IncomingMessageProcessor.refreshInvalidatedPreviews(
    deferredWork: PendingConversationChanges,
) {
    val affectedConversationIdsFromBridgeUpdates =
        if (deferredWork.bridgeUpdates.isEmpty()) {
            emptySet()
        } else {
            deferredWork.bridgeUpdates.flatMap { roomDao.getRoomsForBridge(it) }.map { it.roomId }
                .toSet()
        }
    // Nulls are dropped and the set union removes duplicates. For example, invalidated [a, a,
    // null] with bridge rooms {a, b} gives [a, b].
    val roomsToRefresh =
        deferredWork.invalidatedPreviews.filterNotNull().toSet().plus(affectedConversationIdsFromBridgeUpdates).toList()
    Logger
        .tag("IncomingMessageDeferredWorker").log(
            "Refreshing ${roomsToRefresh.size} rooms: ${deferredWork.invalidatedPreviews.size} " +
                "invalidated, ${affectedConversationIdsFromBridgeUpdates.size} on bridge " +
                "connectivity changes [${deferredWork.bridgeUpdates.joinToString()}]"
        )
    roomsToRefresh.forEach {
        // The flag is true only for rooms reached through bridge updates.
        chatPreviewRepository.refreshPreview(it, affectedConversationIdsFromBridgeUpdates.contains(it))
    }
}
