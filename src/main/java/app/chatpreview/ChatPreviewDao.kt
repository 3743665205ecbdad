/*
 * Declares the chat preview store's operations: suspend calls that insert, upsert, update, delete
 * or read ChatPreviewEntity rows and related mute, reminder and room data, and non-suspending
 * calls that return a Flow or a RoomTable for observing. The interface fixes only signatures, so
 * id types differ per method: a chat id arrives as String, Int or Long depending on the call.
 */
package app.chatpreview

import kotlinx.coroutines.flow.Flow

interface ChatPreviewDao {

    suspend fun insertChatPreviews(chatPreview: ArrayList<ChatPreviewEntity>)

    suspend fun deleteChatPreviews(chatPreviews: List<ChatPreviewEntity>)

    suspend fun upsertChatPreview(chatPreview: ChatPreviewEntity)

    suspend fun updateChatPreviews(chatPreviews: ArrayList<ChatPreviewEntity>)

    suspend fun getAllRoomIds(): List<String>

    suspend fun getMutedChatPreviews(): List<ChatPreviewEntity>

    fun observeInboxChats(): Flow<List<ChatPreviewEntity>>

    suspend fun getInboxChatPreviews(): List<ChatPreviewEntity>

    suspend fun setArchived(chatId: String, archived: Boolean)

    suspend fun getChatPreviewsByPage(offset: Int): List<ChatPreviewEntity>

    suspend fun getPreviewOrders(): List<Int>

    suspend fun isChatPinned(chatId: String): Boolean

    suspend fun getAllChatPreviews(): List<ChatPreviewEntity>

    suspend fun deleteChatPreview(chatId: String)

    /**
     * The room's own preview, or null. A read despite its name: the workers and reminders call it
     * to look a room's preview up.
     */
    suspend fun deleteChatPreviewByRoomId(roomId: String): ChatPreviewEntity?

    suspend fun loadChatPreviewById(chatId: Int): ChatPreviewEntity

    /**
     * The element type is nullable, so collectors must handle a null emission as well as an
     * entity.
     */
    fun observeChatPreview(chatId: Int): Flow<ChatPreviewEntity?>

    /**
     * limit is passed through as a plain Int count of room ids.
     */
    suspend fun getPinnedRoomIds(limit: Int): List<String>

    fun observeRooms(): RoomTable

    fun observeUnreadCounts(): Flow<List<ChatPreview>>

    suspend fun deleteMutedActions(chatPreviewId: Int)

    /**
     * Keyed by a Long id, while updateReminderState takes an Int and getLastReminder a String.
     */
    fun observeLastReminder(chatPreviewId: Long): Flow<Long?>

    fun observeChatPreviews(limit: Int): Flow<List<ChatPreviewEntity>>

    suspend fun updateReminderState(chatPreviewId: Int, timestamp: Long)

    suspend fun deleteAllMutedActions()

    suspend fun getLastReminder(chatPreviewId: String): LastReminder?

    suspend fun getChatIdsForRoom(roomId: String, matrixRoomId: String): List<String>

    suspend fun clearInboxFlags()

    /**
     * All three mute fields are passed together, so one call sets the reasons and both flags for
     * the room.
     */
    suspend fun updateRoomFlags(roomId: String, muteReasons: List<MuteReason>, isEffectivelyMuted: Boolean, hideFromInbox: Boolean)

    suspend fun clearAll()

    /**
     * Returns a Boolean rather than a number, despite the count in its name.
     */
    suspend fun countChatsByLogin(login: String): Boolean

    suspend fun getRoomNames(): List<String>

    suspend fun dropAll()

    suspend fun deleteAll()

}
