package app.database

import android.database.Cursor

/**
 * Raw search queries over messages, senders and chat previews; each returns a cursor over its
 * rows, except the contact name lookup.
 */
interface ChatQueryDao {
    fun countSearchMessages(filterRooms: Boolean, roomIds: List<String>, senderId: String?, searchText: String?): Cursor

    fun loadMessagesAroundMessage(roomId: String, windowSize: Int, messageId: String): Cursor

    fun searchSenders(filterSenders: Boolean, senderIds: List<String>, filterRooms: Boolean, roomIds: List<String>, searchName: String?, protocolCheck: String?, limit: Int, offset: Int, protocol: String?): Cursor

    fun countSenders(filterSenders: Boolean, senderIds: List<String>, filterRooms: Boolean, roomIds: List<String>, searchName: String?, protocolCheck: String?, protocol: String?): Cursor

    fun countChatPreviews(filterRooms: Boolean, roomIds: List<String>, lowPriority: Int?, archived: Int?, unread: Int?, hideFromInbox: Int?, protocol: String?): Cursor

    fun getChatPreviews(limit: Int, offset: Int, filterRooms: Boolean, roomIds: List<String>, lowPriority: Int?, archived: Int?, unread: Int?, hideFromInbox: Int?, protocol: String?): Cursor

    suspend fun fetchContactDisplayName(contactId: String, roomId: String): String?

    fun searchMessagesWithContext(filterRooms: Boolean, roomIds: List<String>, senderId: String?, searchText: String?, searchMode: Int, beforeCount: Int, afterCount: Int, limit: Int, offset: Int): Cursor
}
