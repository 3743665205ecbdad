/*
 * Builds a paged, filtered chat-preview query on demand from a repository, a category filter and
 * an include-archived flag. No text query is involved, unlike SearchQueryLoader's kind 1, which
 * passes the same filter fields.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import app.chatpreview.ChatPreviewQueries;
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter;
import kotlin.jvm.functions.Function0;

public final class RoomSearchProvider implements Function0 {
    /**
     * Passed after every filter field, separately from the filter's own filterArchived and
     * filterNotArchived values.
     */
    public final boolean includeArchived;
    public final InboxQueryRepo repo;
    public final ChatCategoryFilter searchState;

    public RoomSearchProvider(InboxQueryRepo inboxQueryRepo, ChatCategoryFilter chatCategoryFilter, boolean z) {
        this.repo = inboxQueryRepo;
        this.searchState = chatCategoryFilter;
        this.includeArchived = z;
    }

    @Override
    public final Object invoke() {
        ChatPreviewQueries chatPreviewQueries = this.repo.dataSource;
        ChatCategoryFilter chatCategoryFilter = this.searchState;
        // The trailing 917504 differs from the 1835008 that SearchQueryLoader passes with its text
        // search over the same filter fields.
        return ChatPreviewQueries.pagedChatPreviewsFiltered(chatPreviewQueries, chatCategoryFilter.protocols, chatCategoryFilter.accountId, chatCategoryFilter.networkId, chatCategoryFilter.bridgeId, chatCategoryFilter.labelId, chatCategoryFilter.excludeNetworkSpaces, chatCategoryFilter.filterLowPriority, chatCategoryFilter.filterNotLowPriority, chatCategoryFilter.filterArchived, chatCategoryFilter.filterNotArchived, chatCategoryFilter.filterUnread, chatCategoryFilter.filterMessageSentByOther, chatCategoryFilter.filterUserCanSend, chatCategoryFilter.filterForMainInbox, chatCategoryFilter.filterMessageRequestsOnly, chatCategoryFilter.excludeMessageRequests, this.includeArchived, 917504);
    }
}
