/*
 * Loads one page of chat previews with the waiting-DM flag, the filter's protocols, account,
 * network and bridge IDs, and the row limit; the filter's label and flag fields are not passed.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter

internal suspend fun InboxViewModel.loadChatPreviewsForFilter(
    isWaitingDms: Boolean,
    previewFilter: ChatCategoryFilter,
    limit: Int,
): List<ChatPreviewEntity> =
    preferences.queryChatPreviewsPage(
        isWaitingDms = isWaitingDms,
        protocols = previewFilter.protocols,
        accountID = previewFilter.accountId,
        networkID = previewFilter.networkId,
        bridgeID = previewFilter.bridgeId,
        limit = limit,
    )
