package com.fenlavel.database.persistent.messages

import app.inbox.InboxPreview
import app.inbox.PreviewUser
import com.fenlavel.chat.booper.search.viewmodel.ChatCategoryFilter
import kotlinx.coroutines.flow.Flow

/**
 * Searches over the Messages table and its full-text tables.
 *
 * The chat filter columns come in ChatCategoryFilter's order: protocols, account, network (space),
 * label, bridge, network spaces excluded, low priority only/excluded, archived only/excluded,
 * unread only, sent by others only, sendable only, chat row id; the two trailing flags say whether
 * the protocol list applies and whether it names the null protocol ("").
 */
interface MessageSearchDao {
    suspend fun searchMessages(
        query: String, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
        bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
        archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
        sendableOnly: Boolean, chatId: Int?, filterProtocols: Boolean, includeNullProtocol: Boolean,
    ): List<MediaMessageSearchResult>

    suspend fun searchMediaMessages(
        query: String, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
        bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
        archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
        sendableOnly: Boolean, chatId: Int?, contentTypes: List<MessageContentType>, includeTextMatches: Boolean,
        limit: Int, filterProtocols: Boolean, includeNullProtocol: Boolean,
    ): List<MediaMessageSearchResult>

    suspend fun searchMessagesFromSenders(
        senderIds: List<String>, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
        bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
        archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
        sendableOnly: Boolean, chatId: Int?, contentTypes: List<MessageContentType>, includeTextMatches: Boolean,
        filterProtocols: Boolean, includeNullProtocol: Boolean,
    ): List<MediaMessageSearchResult>

    suspend fun searchFileNames(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult>

    suspend fun searchImageText(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult>

    suspend fun searchLinkPreviews(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult>

    suspend fun searchLocationNames(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult>

    suspend fun searchVideoNames(query: String, filter: ChatCategoryFilter, senderIds: List<String>, chatIds: List<String>, limit: Int): List<MediaMessageSearchResult>

    suspend fun getRecentImagesInChat(chatId: Int, limit: Int): List<MediaMessageSearchResult>

    suspend fun getRecentImages(limit: Int): List<MediaMessageSearchResult>

    /** Ids (at most 100) of the senders whose name matches [query], a full-text (Sender_FTS MATCH) query. */
    suspend fun searchSenderIds(query: String): List<String>

    /** Ids (at most 100) of the senders of the chat row [chatId] whose name matches [query], a full-text (Sender_FTS MATCH) query. */
    suspend fun searchSenderIdsInChat(chatId: Int, query: String): List<String>

    /** Stores the recognised labels of images (VisualMedia_FTS rows, replacing a row of the same key). */
    suspend fun insertMessages(messages: List<VisualMediaFts>)

    /** The VisualMedia_FTS row of the image [uri], re-read whenever that table changes. */
    fun observeVisualMedia(uri: String): Flow<VisualMediaFts?>

    /** The chats (filtered as above) that the senders [senderIds] are members of, each with those members. */
    suspend fun searchChatMembers(
        senderIds: List<String>, protocols: List<String>, accountId: String?, networkId: String?, labelId: String?,
        bridgeId: String?, excludeNetworkSpaces: Boolean, lowPriorityOnly: Boolean, excludeLowPriority: Boolean,
        archivedOnly: Boolean, excludeArchived: Boolean, unreadOnly: Boolean, sentByOtherOnly: Boolean,
        sendableOnly: Boolean, chatId: Int?, filterProtocols: Boolean, includeNullProtocol: Boolean,
    ): Map<InboxPreview, List<PreviewUser>>
}
