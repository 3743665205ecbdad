/*
 * Names each list an inbox row can belong to, and gives each one a fixed string key. The query
 * variants also carry the matched text. InboxFilterMarker tags five of the filters as a group that
 * can be tested with an is check.
 */
package com.fenlavel.compose.listitems

sealed class InboxFilter(public val key: String) {
    data object Inbox : InboxFilter("inbox"), InboxFilterMarker
    data object FilteredChats : InboxFilter("filtered_chats"), InboxFilterMarker
    data object FrequentlyContacted : InboxFilter("frequent")
    data object ShareRecentChats : InboxFilter("sharesheet_infrequent")
    data object ShareFrequentlyContacted : InboxFilter("sharesheet_frequent")
    data object ManageLabelFrequentlyContacted : InboxFilter("label_frequent")
    data object ManageLabelSelected : InboxFilter("label_selected")

    data object SncDirectContactLookups : InboxFilter("snc_direct_lookups")
    data object SncContacts : InboxFilter("snc_contacts")
    /** A row list whose filter holds a [value] (an inbox row's typing line is handed it). */
    data class Active(val value: String) : InboxFilter("active")
    /**
     * The key is fixed per class, so two searches with different matchedQuery values share one key
     * and differ only by data-class equality.
     */
    data class SncRemoteContactList(val matchedQuery: String) : QueryFilter("snc_remote_contact_list")
    data class SncRemoteDirectory(val matchedQuery: String) : QueryFilter("snc_remote_directory")
    data class SncSearchedContacts(val matchedQuery: String, val withInventedContacts: Boolean) :
        QueryFilter("snc_searched_contacts")

    /**
     * Every QueryFilter subclass carries a matchedQuery; Active also holds a string but is not a
     * QueryFilter.
     */
    sealed class QueryFilter(key: String) : InboxFilter(key)
    /**
     * Has no members and only marks Inbox, FilteredChats and the three chat-search filters.
     */
    interface InboxFilterMarker
    data class SearchedChats(val matchedQuery: String) : QueryFilter("search_chats"), InboxFilterMarker
    data class ShareSearchedChats(val matchedQuery: String) : QueryFilter("sharesheet_search_chats"), InboxFilterMarker
    data class ShareSearchedContacts(val matchedQuery: String) : QueryFilter("sharesheet_searched_contacts")
    data class ManageLabelSearchedChats(val matchedQuery: String) : QueryFilter("label_searched"), InboxFilterMarker
    data class SearchedOtherContacts(val matchedQuery: String) : QueryFilter("search_other_contacts")
    data class SearchedInGroups(val matchedQuery: String) : QueryFilter("search_in_groups")
}
