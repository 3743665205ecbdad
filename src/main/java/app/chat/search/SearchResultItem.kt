/*
 * Closed set of row kinds a search result list can hold. Fixed rows are singletons, while the
 * other kinds pair an InboxFilter category with a header or carry a header alone.
 */
package app.chat.search

import androidx.compose.runtime.Immutable
import com.fenlavel.compose.listitems.InboxFilter

@Immutable
internal sealed interface SearchResultItem {
    /**
     * Text and media results always take a BigHeader, so each gets expand and placeholder state.
     */
    data class TextMessageSearchResults(val header: SearchHeader.BigHeader): SearchResultItem
    data class MediaSearchResults(val header: SearchHeader.BigHeader): SearchResultItem
    data class SelectedChatItemList(
        val category: InboxFilter,
        val header: SearchHeader.SmallHeader
    ): SearchResultItem
    data object FilterChips: SearchResultItem
    data object PinnedChats: SearchResultItem
    data object PromptContactReload: SearchResultItem
    /**
     * The category is narrowed to the remote contact list subtype, so no other filter fits here.
     */
    data class RemoteContactList(
        val category: InboxFilter.SncRemoteContactList,
        val header: SearchHeader.BigHeader
    ): SearchResultItem
    data class RemoteDirectory(
        val category: InboxFilter.SncRemoteDirectory,
        val header: SearchHeader.BigHeader
    ): SearchResultItem
    data class DirectSearchQueryContactLookups(
        val category: InboxFilter
    ): SearchResultItem

    /**
     * The header is nullable here and may be either shape, unlike the remote kinds, which require
     * a BigHeader.
     */
    data class ChatList(
        val category: InboxFilter,
        val header: SearchHeader?
    ): SearchResultItem
    data class ContactList(
        val category: InboxFilter.QueryFilter,
        val header: SearchHeader?
    ): SearchResultItem

    data class IndexedContactList(val header: SearchHeader.SmallHeader?): SearchResultItem
}
