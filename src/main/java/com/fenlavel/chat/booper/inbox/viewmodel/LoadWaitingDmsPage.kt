/*
 * Loads one page of chat previews for the waiting-DM flag with no protocol, account, network or
 * bridge restriction: an empty protocol list and null IDs.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.ChatPreviewEntity
import kotlinx.collections.immutable.persistentListOf

internal suspend fun InboxViewModel.loadWaitingDmsPage(
    isWaitingDms: Boolean,
    limit: Int,
): List<ChatPreviewEntity> =
    preferences.queryChatPreviewsPage(
        isWaitingDms = isWaitingDms,
        protocols = persistentListOf(),
        accountID = null,
        networkID = null,
        bridgeID = null,
        limit = limit,
    )
