/*
 * Creates a paged chat-preview source for a text query in one of two ways, chosen by constructor.
 * Kind 0 delegates to the inbox view model's paging-source factory. Kind 1 goes straight to the
 * repository's data source, turning the query into a LIKE pattern and adding every category filter
 * field.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import app.chatpreview.ChatPreviewQueries;
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter;
import com.fenlavel.util.SearchQueryUtils;
import kotlin.jvm.functions.Function0;

public final class SearchQueryLoader implements Function0 {
    public final int kind;
    /**
     * Holds an InboxViewModel for kind 0 and an InboxQueryRepo for kind 1, and invoke casts it to
     * match the kind.
     */
    public final Object owner;
    public final ChatCategoryFilter searchState;
    public final String query;

    /**
     * Putting the repository first selects kind 1. The constructor below takes the query first and
     * selects kind 0, so argument order decides the path.
     */
    public SearchQueryLoader(InboxQueryRepo inboxQueryRepo, ChatCategoryFilter chatCategoryFilter, String str) {
        this.kind = 1;
        this.owner = inboxQueryRepo;
        this.searchState = chatCategoryFilter;
        this.query = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InboxViewModel inboxViewModel = (InboxViewModel) this.owner;
                return InboxViewModel$2$7.createPagingSource(this.query, inboxViewModel, this.searchState);
            default:
                ChatPreviewQueries chatPreviewQueries = ((InboxQueryRepo) this.owner).dataSource;
                String str = this.query;
                ChatCategoryFilter chatCategoryFilter = this.searchState;
                // The query goes through buildLikeQuery with the flags true, false, true. The
                // filter fields follow in the same order RoomSearchProvider uses.
                return ChatPreviewQueries.pagedChatPreviews(chatPreviewQueries, SearchQueryUtils.buildLikeQuery(str, true, false, true), chatCategoryFilter.protocols, chatCategoryFilter.accountId, chatCategoryFilter.networkId, chatCategoryFilter.bridgeId, chatCategoryFilter.labelId, chatCategoryFilter.excludeNetworkSpaces, chatCategoryFilter.filterLowPriority, chatCategoryFilter.filterNotLowPriority, chatCategoryFilter.filterArchived, chatCategoryFilter.filterNotArchived, chatCategoryFilter.filterUnread, chatCategoryFilter.filterMessageSentByOther, chatCategoryFilter.filterUserCanSend, chatCategoryFilter.filterForMainInbox, chatCategoryFilter.filterMessageRequestsOnly, chatCategoryFilter.excludeMessageRequests, 1835008);
        }
    }

    public SearchQueryLoader(String str, InboxViewModel inboxViewModel, ChatCategoryFilter chatCategoryFilter) {
        this.kind = 0;
        this.query = str;
        this.owner = inboxViewModel;
        this.searchState = chatCategoryFilter;
    }
}
