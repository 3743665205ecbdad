/*
 * Runs a file attachment search against the message DAO, limited by sender and room id lists, a
 * chat category filter and a row limit, and turns each row into a SearchResult. The blank-query
 * flag and the two flags derived from the account id list are computed here and passed along with
 * the filter fields.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.extensions.BridgeNetworks
import searchresult.SearchResult

internal class SearchFilesBlock(
    private val viewModel: AbstractMessageSearchViewModel,
    private val query: String,
    private val chatCategoryFilter: ChatCategoryFilter,
    private val matchedSenderIds: List<String>,
    private val matchedRoomIds: List<String>,
    private val limit: Int,
) {

    suspend fun invoke(): List<SearchResult> {
        val messageDao = viewModel.getMessageDao()
        val isBlank = query.isBlank()
        val filter = chatCategoryFilter
        val isEmpty = filter.accountIds.isEmpty()
        // The DAO receives only whether the query is blank, not the query text; the text reaches
        // each result below.
        val results = messageDao.searchFiles(
            matchedSenderIds,
            matchedRoomIds,
            isBlank,
            filter.accountIds,
            filter.protocol,
            filter.categoryId,
            filter.folderId,
            filter.spaceId,
            filter.unreadOnly,
            filter.mentionsOnly,
            filter.pinnedOnly,
            filter.archivedOnly,
            filter.lowPriorityOnly,
            filter.directOnly,
            filter.groupsOnly,
            filter.excludeMuted,
            filter.unreadCountLimit,
            limit,
            !isEmpty,
            !isEmpty && filter.accountIds.contains("")
        )
        // Rows keep the DAO's order. Each becomes a File-typed result carrying the name, mime
        // type, URL, size, sender, room and event ids, with the unused slots set to null.
        return results.map { file ->
            SearchResult(
                AttachmentType.File,
                file.fileName,
                file.mimeType,
                file.mediaUrl,
                file.fileSize,
                query,
                file.timestamp,
                BridgeNetworks.fromProtocol(file.protocol),
                file.senderId,
                file.senderName,
                null,
                file.roomId,
                file.eventId,
                null,
                null,
                null
            )
        }
    }
}
