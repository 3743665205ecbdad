/*
 * Implements ChatPreviewDao on top of a RoomDatabase. Every suspend method passes __db, two
 * Boolean flags and a query object to androidx.room.util.a_2.f. Every Flow method passes __db, a
 * flag, an array of table names and a query object to e1_2.r. observeRooms instead returns a
 * ChatPagingSource built from fixed SQL. When an IN list has a variable length, the SQL is
 * assembled at call time with one placeholder per element. The four fetch methods fill a
 * caller-supplied map: fetchSpaceChildren and fetchLabelAssignments first gather label ids from
 * their own rows, let fetchVelsaVio or fetchRoomLabels resolve those ids, then attach each label
 * to its row.
 */
package app.chatpreview

import androidx.camera.camera2.internal.a1_2
import androidx.camera.camera2.internal.z1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.text.y0_2
import androidx.compose.material3.dj_2
import androidx.compose.material3.internal.b2_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.mj_2
import androidx.room.RoomDatabase
import com.fenlavel.chat.booper.search.viewmodel.RoomQueryFunction
import com.fenlavel.database.persistent.bridges.ConnectionQuery
import com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChild
import com.fenlavel.database.persistent.matrix.rooms.RoomLabel
import com.fenlavel.database.persistent.matrix.rooms.RoomLabelAssignment
import com.fenlavel.database.persistent.matrix.rooms.RoomRelations
import com.fenlavel.database.persistent.messages.BreadcrumbMapper
import com.fenlavel.database.persistent.messages.MessageQueryBlock
import com.fenlavel.perf.PerfTask
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.b1_2
import com.materialkolor.dynamiccolor.m_2
import com.materialkolor.dynamiccolor.o_2
import com.materialkolor.dynamiccolor.r_2
import com.materialkolor.dynamiccolor.t_2
import com.materialkolor.dynamiccolor.y_2
import com.materialkolor.dynamiccolor.z0_2
import database.Connection
import kotlinx.coroutines.flow.Flow
import lists.StringListConverter
import queries.ConnectionCallback
import app.chat.store.SqlQueryFunction
import spaces.SpaceLabel
import spaces.SpaceWithChildren
import app.chat.util.ChatUtils
import app.media.util.StringResources

/**
 * The only fields are __db and __upsertHelper, and no method keeps results on the instance between
 * calls.
 */
internal class ChatPreviewDao2(
    val __db: RoomDatabase,
) : ChatPreviewDao {
    /**
     * Combines the insert adapter and the update adapter. Both adapters write the same 60 columns
     * in the same positional order, so a column added to one must be added to the other at the
     * same position.
     */
    val __upsertHelper =
        androidx.compose.material.ripple.i_2(ChatPreviewInsertAdapter(), 2, ChatPreviewUpdateAdapter())

    /**
     * Builds a DELETE whose IN list has one placeholder per item, so three items give roomId IN
     * (?,?,?). The NOT EXISTS clause limits deletion to previews whose roomId has no row in Rooms.
     * With an empty list the clause becomes IN (), which SQLite accepts and which matches no row.
     * The finished SQL and the items are handed to y0_2 together.
     */
    override suspend fun updateChatPreviews(items: ArrayList<ChatPreviewEntity>) {
        val _stringBuilder = StringResources.builderOf("DELETE FROM ChatPreview WHERE roomId IN (")
        androidx.room.util.appendPlaceholders(_stringBuilder, items.size)
        _stringBuilder.append(") AND NOT EXISTS (SELECT 1 FROM Rooms WHERE Rooms.roomId = ChatPreview.roomId)")
        val _sql = _stringBuilder.toString()
        return androidx.room.util.a_2.f<Unit>(
            __db,
            false,
            true,
            y0_2(_sql, 18, items)
        )
    }

    override suspend fun getPinnedRoomIds(): List<ChatPreviewEntity> {
        return androidx.room.util.a_2.f<List<ChatPreviewEntity>>(
            __db,
            true,
            false,
            r0_2(this, 7)
        )
    }

    override suspend fun dropAll() {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            r_2(this)
        )
    }

    override suspend fun isChatPinned(roomId: String): Boolean {
        return androidx.room.util.a_2.f<Boolean>(
            __db,
            true,
            false,
            androidx.work.impl.model.d0_2(roomId, 3)
        )
    }

    /**
     * The element type is Int?, so callers must expect null entries in the returned list.
     */
    override suspend fun getPreviewOrders(): List<Int?> {
        return androidx.room.util.a_2.f<List<Int?>>(
            __db,
            true,
            false,
            m_2(11)
        )
    }

    override suspend fun getMutedChatPreviews(): List<ChatPreviewEntity> {
        return androidx.room.util.a_2.f<List<ChatPreviewEntity>>(
            __db,
            true,
            false,
            androidx.compose.foundation.gestures.e0_2(this)
        )
    }

    override suspend fun loadChatPreviews(): List<ChatPreviewEntity> {
        return androidx.room.util.a_2.f<List<ChatPreviewEntity>>(
            __db,
            true,
            false,
            m_2(this, 12)
        )
    }

    override suspend fun deleteChatPreviewByRoomId(roomId: String) {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            j6_2(roomId, 6, this)
        )
    }

    override suspend fun upsertChatPreview(chatPreview: ChatPreviewEntity) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            androidx.activity.compose.z_2(this, 12, chatPreview)
        )
    }

    override suspend fun insertChatPreviews(chatPreviews: ArrayList<ChatPreviewEntity>) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            androidx.compose.foundation.b_2(this, 14, chatPreviews)
        )
    }

    /**
     * The SQL sums unreadCount over the listed rooms and caps the total with MIN against one extra
     * parameter that comes before the IN list. The placeholder count is therefore ids.size + 1.
     * For example, two ids give MIN(SUM(unreadCount), ?) ... IN (?,?). The newline and spaces
     * appended afterwards only pad the SQL text.
     */
    override suspend fun deleteChatPreviews(ids: List<String>) {
        val _stringBuilder = StringResources.builderOf("\n        SELECT MIN(SUM(unreadCount), ?)\n        FROM ChatPreview\n        WHERE roomId IN (")
        androidx.room.util.appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("    ")
        val _sql = _stringBuilder.toString()
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            MessageQueryBlock(_sql, ids)
        )
    }

    override fun observeUnreadCounts(): Flow<Int> {
        return e1_2.r(
            __db,
            false,
            arrayOf("ChatPreview"),
            t_2(this)
        )
    }

    override fun observeInboxChats(): Flow<List<ChatPreviewEntity>> {
        return e1_2.r(
            __db,
            false,
            arrayOf("ChatPreview"),
            b1_2(this)
        )
    }

    override suspend fun getAllChatPreviews(): List<ChatPreviewEntity> {
        return androidx.room.util.a_2.f<List<ChatPreviewEntity>>(
            __db,
            true,
            false,
            o_2(this, 8)
        )
    }

    override suspend fun getRoomNames(): List<String> {
        return androidx.room.util.a_2.f<List<String>>(
            __db,
            true,
            false,
            PerfTask(17)
        )
    }

    /**
     * Unlike the other observers, the table list here names Breadcrumb as well as ChatPreview.
     * BreadcrumbMapper receives both the id and this instance.
     */
    override fun observeLastReminder(id: Long): Flow<Long?> {
        return e1_2.r(
            __db,
            false,
            arrayOf("ChatPreview", "Breadcrumb"),
            BreadcrumbMapper(id, this)
        )
    }

    /**
     * Selects inbox rows only. A row qualifies when it is not low priority or is a merged chat, is
     * not hidden from the inbox, and is neither archived nor pinned. For example, a row with
     * isLowPriority = 1 and isMergedChat = 0 is excluded, while the same row with isMergedChat = 1
     * is kept if its other flags are 0.
     */
    override fun observeRooms(): ChatPagingSource {
        // In the ORDER BY, isInvite = 1 evaluates to 1 for invites and 0 otherwise, so DESC puts
        // every invite first. Within each group the newest timestamp comes first.
        val _sql = "SELECT * FROM ChatPreview where ((isLowPriority = 0 OR isMergedChat = 1) AND hideFromInbox = 0) AND isArchived = 0 AND isPinned = 0 ORDER BY isInvite = 1 DESC, timestamp DESC"
        val _statement = androidx.room.RoomRawQuery(_sql, androidx.compose.foundation.gestures.e_2(5))
        return ChatPagingSource(_statement, this, __db, arrayOf("ChatPreview"), 0)
    }

    override fun observeChatPreviewsByPage(page: Int): Flow<List<ChatPreviewEntity>> {
        return e1_2.r(
            __db,
            false,
            arrayOf("ChatPreview"),
            coil3.request.a_2(page, 2, this)
        )
    }

    override suspend fun getChatPreviewsByPage(numOfChatsPerPage: Int): List<ChatPreviewEntity> {
        return androidx.room.util.a_2.f<List<ChatPreviewEntity>>(
            __db,
            true,
            false,
            dj_2(numOfChatsPerPage, 1, this)
        )
    }

    override suspend fun getAllRoomIds(): List<String> {
        return androidx.room.util.a_2.f<List<String>>(
            __db,
            true,
            false,
            y_2(10)
        )
    }

    override suspend fun deleteAll() {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            z0_2(this)
        )
    }

    override suspend fun deleteMutedActions() {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            androidx.compose.foundation.f0_2(this, 13)
        )
    }

    override suspend fun clearDraft(id: Int) {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            IntArgQuery(id, 0)
        )
    }

    override suspend fun countChatsByLogin(loginId: String): Int {
        return androidx.room.util.a_2.f<Int>(
            __db,
            false,
            true,
            RoomQueryFunction(loginId, 5)
        )
    }

    /**
     * RoomFlagsUpdate takes its arguments in a different order from this method's parameters:
     * isArchived comes first and roomId last. Changing either signature means checking that call
     * site.
     */
    override suspend fun updateRoomFlags(
        roomId: String,
        muteReasons: List<MuteReason>,
        isFavorite: Boolean,
        isArchived: Boolean
    ) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            RoomFlagsUpdate(isArchived, this, muteReasons, isFavorite, roomId)
        )
    }

    override suspend fun setArchived(chatId: String, archive: Boolean) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            ArchiveUpdate(chatId, 0, archive)
        )
    }

    override suspend fun updateReminderState(id: Int, nextRemindAt: Long) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            ReminderUpdate(nextRemindAt, id)
        )
    }

    override suspend fun clearInboxFlags() {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            false,
            true,
            com.materialkolor.dynamiccolor.j(9)
        )
    }

    override suspend fun markRoomRead(roomId: String) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            androidx.work.impl.model.d0_2(roomId, 2)
        )
    }

    override suspend fun markChatUnread(chatId: Int) {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            ChatLookup(chatId, 0, this)
        )
    }

    override fun observeChatPreview(chatId: Int): Flow<ChatPreviewEntity?> {
        return e1_2.r(
            __db,
            false,
            arrayOf("ChatPreview"),
            mj_2(chatId, 2, this)
        )
    }

    override suspend fun loadChatPreviewById(chatId: Int) {
        androidx.room.util.a_2.f(
            __db,
            false,
            true,
            ChatPreviewQuery(chatId)
        )
    }

    override suspend fun deleteChatPreview(roomId: String) {
        return androidx.room.util.a_2.f<Unit>(
            __db,
            true,
            false,
            SqlQueryFunction(roomId, 9)
        )
    }

    override suspend fun getChatIdsForRoom(roomId: String, loginId: String): List<String> {
        return androidx.room.util.a_2.f<List<String>>(
            __db,
            true,
            false,
            ConnectionQuery(roomId, loginId, 4)
        )
    }

    /**
     * Fills the caller's lists, keyed by childRoomId, with MatrixSpaceChild rows, each paired with
     * the SpaceLabel of its parent room. Lists whose key has no matching row stay as they were.
     */
    fun fetchSpaceChildren(
        connection: Connection,
        map: androidx.collection.a_2<String, MutableList<SpaceWithChildren.SpaceChildWithLabel>>
    ) {
        // An empty key set returns at once, so no statement is prepared and the map is untouched.
        val _keySet = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            // The 999 threshold keeps each direct query within 999 bound parameters, the default
            // host-parameter limit of older SQLite builds. Above it, the map, a flag and a b2_2
            // object holding this instance and the connection are passed to z1_2.B, and nothing
            // else runs here.
            z1_2.B(map, true, b2_2(this, 9, connection))
            return
        }
        // Appends one placeholder per key, closes the list and prepares the statement
        val _stmt = a1_2.m(
            StringResources.builderOf("SELECT `parentRoomId`,`childRoomId`,`order`,`suggested`,`via`,`isDeleted`,`isLocalEcho` FROM `MatrixSpaceChild` WHERE `childRoomId` IN ("),
            _keySet.size, ")", "toString(...)", connection
        )
        // SQLite parameter indexes start at 1. The keys are bound in key-set order, one per
        // placeholder, so four keys fill parameters 1 through 4.
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The returned value is used as the column index of the key. A value of -1 ends the
            // method with the map unchanged, and the finally block still closes the statement.
            val _itemKeyIndex = db_2.F(_stmt, "childRoomId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The first pass records every parentRoomId (column 0) as a key with a null value.
            // Five children of one parent therefore yield a single key.
            val _labels = androidx.collection.a_2<String, SpaceLabel?>()
            while (_stmt.step()) {
                _labels.put(_stmt.getText(0), null)
            }
            // Reset rewinds the statement so the second loop reads the same rows again. SQLite's
            // reset keeps the bound parameters, so nothing needs to be rebound.
            _stmt.reset()
            // Replaces the null values with SpaceLabel rows wherever a matching row exists. Parent
            // ids with no row keep null.
            fetchVelsaVio(connection, _labels)
            while (_stmt.step()) {
                // map.get returns null for a childRoomId that is not a key, and such rows are
                // skipped.
                val _list = map.get(_stmt.getText(_itemKeyIndex))
                if (_list != null) {
                    val _parentRoomId = _stmt.getText(0)
                    val _childRoomId = _stmt.getText(1)
                    val _order = if (_stmt.isNull(2)) null else _stmt.getText(2)
                    // Flag columns are stored as integers, and any non-zero value reads as true.
                    val _suggested = _stmt.getLong(3).toInt() != 0
                    // A NULL column is passed to the converter as null. If the converter returns
                    // null, the IllegalStateException leaves the method after the finally block
                    // has closed the statement.
                    val _via = StringListConverter.fromText(if (_stmt.isNull(4)) null else _stmt.getText(4))
                    if (_via == null) {
                        throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                    }
                    val _isDeleted = _stmt.getLong(5).toInt() != 0
                    val _isLocalEcho = _stmt.getLong(6).toInt() != 0
                    // The constructor takes via before suggested, which is not the column order,
                    // so the positions must be kept straight when editing.
                    val _child = MatrixSpaceChild(_parentRoomId, _childRoomId, _order, _via, _suggested, _isDeleted, _isLocalEcho)
                    // The label is looked up by parentRoomId and is null when fetchVelsaVio found
                    // no SpaceLabel row.
                    val _label = _labels.get(_stmt.getText(0))
                    _list.add(SpaceWithChildren.SpaceChildWithLabel(_child, _label))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills the caller's lists, keyed by roomId, with RoomLabelAssignment rows, each paired with
     * its RoomLabel. It follows the same two-pass pattern as fetchSpaceChildren, using roomId as
     * the key column.
     */
    fun fetchLabelAssignments(
        connection: Connection,
        map: androidx.collection.a_2<String, MutableList<RoomRelations.AssignmentWithLabel>>
    ) {
        val _keySet = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            z1_2.B(map, true, androidx.compose.foundation.lazy.grid.d0_2(this, 19, connection))
            return
        }
        // Appends one placeholder per key, closes the list and prepares the statement
        val _stmt = a1_2.m(
            StringResources.builderOf("SELECT `labelId`,`roomId` FROM `RoomLabelAssignments` WHERE `roomId` IN ("),
            _keySet.size, ")", "toString(...)", connection
        )
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = db_2.F(_stmt, "roomId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The first pass records every labelId (column 0) as a key with a null value, so a
            // label assigned to many rooms is collected once.
            val _labels = androidx.collection.a_2<String, RoomLabel?>()
            while (_stmt.step()) {
                _labels.put(_stmt.getText(0), null)
            }
            _stmt.reset()
            // Replaces the null values with RoomLabel rows. Label ids missing from RoomLabels stay
            // null.
            fetchRoomLabels(connection, _labels)
            while (_stmt.step()) {
                val _list = map.get(_stmt.getText(_itemKeyIndex))
                if (_list != null) {
                    val _labelId = _stmt.getText(0)
                    val _roomId = _stmt.getText(1)
                    val _assignment = RoomLabelAssignment(_labelId, _roomId)
                    // The label is looked up by labelId, so every assignment of the same label
                    // receives the same RoomLabel instance.
                    val _label = _labels.get(_stmt.getText(0))
                    _list.add(RoomRelations.AssignmentWithLabel(_assignment, _label))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Unlike the list variants, the map here is filled in place. Each key's value becomes the
     * RoomLabel whose labelId equals the key, and keys without a row keep their existing value.
     */
    fun fetchRoomLabels(
        connection: Connection,
        map: androidx.collection.a_2<String, RoomLabel?>
    ) {
        val _keySet = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            z1_2.B(map, false, ConnectionCallback(this, 8, connection))
            return
        }
        // Appends one placeholder per key, closes the list and prepares the statement
        val _stmt = a1_2.m(
            StringResources.builderOf("SELECT `labelId`,`title`,`createdAt`,`showInInbox` FROM `RoomLabels` WHERE `labelId` IN ("),
            _keySet.size, ")", "toString(...)", connection
        )
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = db_2.F(_stmt, "labelId")
            if (_itemKeyIndex == -1) {
                return
            }
            // The key column and column 0 are both labelId, so _key and _labelId always hold the
            // same text. If the same labelId appeared in two rows, the later put would win.
            while (_stmt.step()) {
                val _key = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_key)) {
                    val _labelId = _stmt.getText(0)
                    val _title = _stmt.getText(1)
                    val _createdAt = _stmt.getLong(2)
                    val _showInInbox = _stmt.getLong(3).toInt() != 0
                    // The constructor order is createdAt, labelId, title, showInInbox, which
                    // differs from the SELECT order.
                    map.put(_key, RoomLabel(_createdAt, _labelId, _title, _showInInbox))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills the map in place with SpaceLabel rows whose roomId equals the key. Keys without a row
     * keep their existing value. It is called by fetchSpaceChildren with the parent room ids it
     * collected.
     */
    fun fetchVelsaVio(
        connection: Connection,
        map: androidx.collection.a_2<String, SpaceLabel?>
    ) {
        val _keySet = map.keys
        if (_keySet.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (map.size > 999) {
            z1_2.B(map, false, androidx.compose.foundation.text.s(this, 11, connection))
            return
        }
        // Appends one placeholder per key, closes the list and prepares the statement
        val _stmt = a1_2.m(
            StringResources.builderOf("SELECT `roomId`,`name`,`labelIconId`,`labelColorIndex`,`isMuted`,`inboxVisibility`,`labelV1Id`,`localEchoFlags`,`isDeleted`,`echoId`,`isBeeperLabel` FROM `SpaceLabel` WHERE `roomId` IN ("),
            _keySet.size, ")", "toString(...)", connection
        )
        var _argIndex = 1
        for (_item in _keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = db_2.F(_stmt, "roomId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _key = _stmt.getText(_itemKeyIndex)
                if (map.containsKey(_key)) {
                    val _roomId = _stmt.getText(0)
                    // Nullable columns are tested with isNull before being read, so a NULL column
                    // becomes a Kotlin null rather than a text or number.
                    val _name = if (_stmt.isNull(1)) null else _stmt.getText(1)
                    val _labelIconId = if (_stmt.isNull(2)) null else _stmt.getText(2)
                    // The color index is stored as a 64-bit integer and narrowed to Int, and a
                    // NULL column stays null.
                    val _labelColorIndex: Int? = if (_stmt.isNull(3)) null else _stmt.getLong(3).toInt()
                    val _isMuted = _stmt.getLong(4).toInt() != 0
                    val _inboxVisibility = if (_stmt.isNull(5)) null else _stmt.getText(5)
                    val _labelV1Id = if (_stmt.isNull(6)) null else _stmt.getText(6)
                    // localEchoFlags is kept as a Long without narrowing, unlike the boolean
                    // columns beside it.
                    val _localEchoFlags = _stmt.getLong(7)
                    val _isDeleted = _stmt.getLong(8).toInt() != 0
                    val _echoId = if (_stmt.isNull(9)) null else _stmt.getText(9)
                    val _isBeeperLabel = _stmt.getLong(10).toInt() != 0
                    map.put(
                        _key,
                        SpaceLabel(
                            _roomId, _name, _labelIconId, _labelColorIndex, _isMuted, _inboxVisibility,
                            _labelV1Id, _localEchoFlags, _isDeleted, _echoId, _isBeeperLabel
                        )
                    )
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
