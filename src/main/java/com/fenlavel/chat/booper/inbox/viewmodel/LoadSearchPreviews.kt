/*
 * Chooses between two preference queries based on whether the query text is empty. Both queries
 * receive every field of the ChatCategoryFilter: protocols, the account, network, bridge and label
 * IDs, the network-space exclusion and each filter flag. Both also pass userCanSend and
 * forMainInbox as false, unlike loadFilterPage, which targets the main inbox.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.ChatPreviewEntity
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter

/**
 * Searches chat previews for queryText when it is non-empty, otherwise loads a page for the filter.
 */
internal suspend fun InboxViewModel.loadSearchPreviews(
    queryText: String,
    previewFilter: ChatCategoryFilter,
    limit: Int,
): List<ChatPreviewEntity> =
    if (queryText.isEmpty()) {
        // Only a zero-length query reaches this branch. A query of just spaces is not empty, so it
        // goes to the term search below.
        preferences.getChatPreviewsPageForFilter(
            protocols = previewFilter.protocols,
            accountID = previewFilter.accountId,
            networkID = previewFilter.networkId,
            bridgeID = previewFilter.bridgeId,
            labelID = previewFilter.labelId,
            excludeNetworkSpaces = previewFilter.excludeNetworkSpaces,
            lowPriority = previewFilter.filterLowPriority,
            notLowPriority = previewFilter.filterNotLowPriority,
            archived = previewFilter.filterArchived,
            notArchived = previewFilter.filterNotArchived,
            unread = previewFilter.filterUnread,
            hasDraft = previewFilter.filterHasDraft,
            hasReminder = previewFilter.filterHasReminder,
            messageSentByOther = previewFilter.filterMessageSentByOther,
            userCanSend = false,
            forMainInbox = false,
            limit = limit,
        )
    } else {
        // The raw text goes through sanitized before it becomes the search term. The filter
        // arguments match the branch above, so a search is limited by the same filter that shapes
        // the plain page.
        preferences.getChatPreviewsPaged(
            term = sanitized(queryText),
            protocols = previewFilter.protocols,
            accountID = previewFilter.accountId,
            networkID = previewFilter.networkId,
            bridgeID = previewFilter.bridgeId,
            labelID = previewFilter.labelId,
            excludeNetworkSpaces = previewFilter.excludeNetworkSpaces,
            lowPriority = previewFilter.filterLowPriority,
            notLowPriority = previewFilter.filterNotLowPriority,
            archived = previewFilter.filterArchived,
            notArchived = previewFilter.filterNotArchived,
            unread = previewFilter.filterUnread,
            hasDraft = previewFilter.filterHasDraft,
            hasReminder = previewFilter.filterHasReminder,
            messageSentByOther = previewFilter.filterMessageSentByOther,
            userCanSend = false,
            forMainInbox = false,
            limit = limit,
        )
    }
