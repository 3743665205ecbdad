/*
 * Runs one of three actions, picked by the kind value, when the object is called with a single
 * argument. Kind 0 forwards a nested-prefetch request from a LazyListState's prefetch strategy to
 * the given scope. Kind 1 places a Placeable shifted sideways by arg. Any other kind runs a SQL
 * query on the given SQLiteConnection and returns up to arg chat previews that have drafts, newest
 * draft first, each paired with its draft. The query makes two passes over one prepared statement.
 * The first pass collects the chat ids into a map that dao.fillDrafts receives. After a reset, the
 * second pass builds the entities and looks up each chat's draft in that same map.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.Placeable
import androidx.collection.ArrayMap
import app.chat.util.ChatUtils
import app.media.util.StringResources
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.ChatPreviewWithDraft
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.DraftEntity
import androidx.room.util.lowered.CursorUtil
import androidx.sqlite.SQLiteConnection

// One function object for several call sites; `kind` picks the behaviour, `arg` and `target` are the captured values.
class ChatPreviewQuery(private val arg: Int, private val kind: Int, private val target: Any?) : Function1<Any?, Any?> {
    /**
     * The type of p1 must match kind: NestedPrefetchScope for 0, Placement scope for 1, and
     * SQLiteConnection for everything else. Each branch casts with `as`, so a mismatched argument
     * or target throws ClassCastException. Kinds 0 and 1 return Unit, and every other kind returns
     * the List built by the query.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 ->
                run {
                    // The target is stored as Any?, so the caller must pair kind 0 with a
                    // LazyListState. The cast is the only check.
                    val listState = target as LazyListState
                    val scope = p1 as NestedPrefetchScope
                    // The `with` puts the strategy in scope as a receiver, so its onNestedPrefetch
                    // member extension can be called on the NestedPrefetchScope.
                    with(listState.prefetchStrategy) {
                        // The strategy receives the captured arg, which is fixed when this object
                        // is built. Later changes to the list state therefore do not change the
                        // value passed here.
                        scope.onNestedPrefetch(Snapshot.withoutReadObservation { arg })
                    }
                    Unit
                }

            1 ->
                run {
                    // For kind 1 the target must be the Placeable to lay out. p1 supplies the
                    // placement scope that place() needs as its receiver.
                    val placeable = target as Placeable
                    with(p1 as Placeable.PlacementScope) {
                        // The x offset is negated, so a positive arg moves the content left. For
                        // example, arg 40 puts its left edge at x = -40 and leaves y at 0, while
                        // arg -40 moves it right to x = 40.
                        placeable.place(-arg, 0)
                    }
                    Unit
                }

            else ->
                run {
                    // The dao is used only for fillDrafts. The connection in p1 serves both the
                    // statement and that call, so both read through the same connection.
                    val dao = target as ChatPreviewDaoImpl
                    val state = p1 as SQLiteConnection
                    // The inner join keeps only chats with at least one matching Drafts row. A
                    // chat with several draft rows appears once per row, ordered by each draft's
                    // timestamp. `use` closes the statement even if reading a row throws.
                    state.prepare(
                        """
    SELECT R.*
    FROM ChatPreview AS R
    INNER JOIN Drafts ON Drafts.chatId = R.chatId
    ORDER BY Drafts.timestamp DESC
 LIMIT ?""",
                    ).use { _stmt ->
                        val query = _stmt
                        // arg fills the single placeholder, which is index 1 because binding is
                        // one-based. An arg of 0 yields an empty list, and in SQLite a negative
                        // LIMIT means no limit.
                        query.bindLong(1, arg.toLong())
                        // Every column index is looked up once by name before any row is stepped,
                        // then reused for each row. getColumnIndexOrThrow throws if a name is
                        // absent, so a schema mismatch fails before any entity is built.
                        val cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(query, "chatId")
                        val tmpRoomId = CursorUtil.getColumnIndexOrThrow(query, "roomId")

                        val tmpAccountId = CursorUtil.getColumnIndexOrThrow(query, "accountId")

                        val tmpLoginId = CursorUtil.getColumnIndexOrThrow(query, "loginId")

                        val tmpLastEventId = CursorUtil.getColumnIndexOrThrow(query, "lastEventId")

                        val tmpPreviewEventOrder = CursorUtil.getColumnIndexOrThrow(query, "previewEventOrder")

                        val tmpSenderEntityId = CursorUtil.getColumnIndexOrThrow(query, "senderEntityId")

                        val cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(query, "title")
                        val cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(query, "subTitle")
                        val tmpMessagePreview = CursorUtil.getColumnIndexOrThrow(query, "messagePreview")

                        val tmpImagePreviewMetadata = CursorUtil.getColumnIndexOrThrow(query, "imagePreviewMetadata")

                        val tmpSenderName = CursorUtil.getColumnIndexOrThrow(query, "senderName")

                        val tmpSenderUrl = CursorUtil.getColumnIndexOrThrow(query, "senderUrl")

                        val tmpSenderIsMe = CursorUtil.getColumnIndexOrThrow(query, "senderIsMe")

                        val tmpTimestamp = CursorUtil.getColumnIndexOrThrow(query, "timestamp")

                        val cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(query, "avatarUrl")
                        val cursorIndexOfAvatarTintColor = CursorUtil.getColumnIndexOrThrow(query, "avatarTintColor")
                        val tmpPreviewIsTranscription = CursorUtil.getColumnIndexOrThrow(query, "previewIsTranscription")

                        val cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(query, "protocol")
                        val tmpIsFavorite = CursorUtil.getColumnIndexOrThrow(query, "isFavorite")

                        val cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(query, "isRead")
                        val tmpIsMarkedUnread = CursorUtil.getColumnIndexOrThrow(query, "isMarkedUnread")

                        val cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(query, "unreadCount")
                        val tmpIsMentioned = CursorUtil.getColumnIndexOrThrow(query, "isMentioned")

                        val cursorIndexOfIsLowPriority = CursorUtil.getColumnIndexOrThrow(query, "isLowPriority")
                        val tmpIsArchived = CursorUtil.getColumnIndexOrThrow(query, "isArchived")

                        val tmpIsMuted = CursorUtil.getColumnIndexOrThrow(query, "isMuted")

                        val tmpMuteReasons = CursorUtil.getColumnIndexOrThrow(query, "muteReasons")

                        val tmpIsEffectivelyMuted = CursorUtil.getColumnIndexOrThrow(query, "isEffectivelyMuted")

                        val cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(query, "isPinned")
                        val tmpIsInvite = CursorUtil.getColumnIndexOrThrow(query, "isInvite")

                        val tmpIsMessageRequest = CursorUtil.getColumnIndexOrThrow(query, "isMessageRequest")

                        val tmpHideFromInbox = CursorUtil.getColumnIndexOrThrow(query, "hideFromInbox")

                        val tmpMessageSendStatus = CursorUtil.getColumnIndexOrThrow(query, "messageSendStatus")

                        val cursorIndexOfOneToOne = CursorUtil.getColumnIndexOrThrow(query, "oneToOne")
                        val tmpHasDraft = CursorUtil.getColumnIndexOrThrow(query, "hasDraft")

                        val tmpHasPendingScheduledSend = CursorUtil.getColumnIndexOrThrow(query, "hasPendingScheduledSend")

                        val cursorIndexOfReaction = CursorUtil.getColumnIndexOrThrow(query, "reaction")
                        val tmpIsEncrypted = CursorUtil.getColumnIndexOrThrow(query, "isEncrypted")

                        val cursorIndexOfBridgeName = CursorUtil.getColumnIndexOrThrow(query, "bridgeName")
                        val tmpIsComputedTitle = CursorUtil.getColumnIndexOrThrow(query, "isComputedTitle")

                        val cursorIndexOfHeroes = CursorUtil.getColumnIndexOrThrow(query, "heroes")
                        val tmpMemberCount = CursorUtil.getColumnIndexOrThrow(query, "memberCount")

                        val tmpBridgeRoomType = CursorUtil.getColumnIndexOrThrow(query, "bridgeRoomType")

                        val cursorIndexOfDoneUpdatedAt = CursorUtil.getColumnIndexOrThrow(query, "doneUpdatedAt")
                        val tmpBecameReadTs = CursorUtil.getColumnIndexOrThrow(query, "becameReadTs")

                        val cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(query, "isReadOnly")
                        val tmpJoinRule = CursorUtil.getColumnIndexOrThrow(query, "joinRule")

                        val tmpBridgebot = CursorUtil.getColumnIndexOrThrow(query, "bridgebot")

                        val cursorIndexOfBridgeStateSender = CursorUtil.getColumnIndexOrThrow(query, "bridgeStateSender")
                        val tmpLastReminder = CursorUtil.getColumnIndexOrThrow(query, "lastReminder")

                        val cursorIndexOfCurrentReminder = CursorUtil.getColumnIndexOrThrow(query, "currentReminder")
                        val tmpIsMergedChat = CursorUtil.getColumnIndexOrThrow(query, "isMergedChat")

                        // Columns with the network_ prefix belong to the nested network value.
                        // They are read together further down to build a NetworkInfo2 or leave it
                        // null.
                        val tmpNetworkId = CursorUtil.getColumnIndexOrThrow(query, "network_id")
                        val cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(query, "network_displayName")
                        val tmpAvatarUrl = CursorUtil.getColumnIndexOrThrow(query, "network_avatarUrl")

                        val cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(query, "network_externalUrl")
                        val tmpMigrated = CursorUtil.getColumnIndexOrThrow(query, "network__migrated")

                        // The two unread_starting_point_ columns together make up the optional
                        // CachedStartingPoint.
                        val tmpMessageId = CursorUtil.getColumnIndexOrThrow(query, "unread_starting_point_messageId")

                        val cursorIndexOfMessageOffset = CursorUtil.getColumnIndexOrThrow(query, "unread_starting_point_messageOffset")

                        // The map is keyed by chat id text, and each key starts with a null value.
                        // Duplicate ids from the join collapse into one key, so fillDrafts sees
                        // each chat once.
                        val _collectionDrafts = ArrayMap<String, DraftEntity?>()
                        // First pass: it only registers ids, and the full rows are read in the
                        // second pass.
                        while (query.step()) {
                            // The id is read as text here and as a long at the second pass. The
                            // same text form is used for the lookup at the end of each row, so the
                            // keys match; an integer 42 becomes the key "42".
                            val _tmpKey = query.getText(cursorIndexOfChatId)
                            _collectionDrafts.put(_tmpKey, null)
                        }
                        // Reset rewinds the statement to before the first row and keeps the bound
                        // LIMIT. Without it, the next step would report no rows and the result
                        // would be empty.
                        query.reset()
                        // fillDrafts gets the same connection and the map of collected ids.
                        // Whatever value it leaves under each id is what the second pass attaches
                        // to that chat's preview.
                        dao.fillDrafts(state, _collectionDrafts)
                        val _result = ArrayList<ChatPreviewWithDraft>()
                        // Second pass: it adds one item per row in query order, so the list keeps
                        // the newest-draft-first order from the SQL.
                        while (query.step()) {
                            val _item: ChatPreviewWithDraft
                            val _tmpChatId: Int

                            // toInt keeps only the low 32 bits of the stored long. For example,
                            // 4294967297 becomes 1.
                            _tmpChatId = query.getLong(cursorIndexOfChatId).toInt()

                            // For nullable columns, isNull is checked before reading, so SQL NULL
                            // becomes Kotlin null rather than a converted value.
                            val _tmpRoomId: String?
                            if (query.isNull(tmpRoomId)) {
                                _tmpRoomId = null
                            } else {
                                _tmpRoomId = query.getText(tmpRoomId)
                            }
                            val _tmpAccountId: String?
                            if (query.isNull(tmpAccountId)) {
                                _tmpAccountId = null
                            } else {
                                _tmpAccountId = query.getText(tmpAccountId)
                            }
                            val _tmpLoginId: String?
                            if (query.isNull(tmpLoginId)) {
                                _tmpLoginId = null
                            } else {
                                _tmpLoginId = query.getText(tmpLoginId)
                            }
                            val _tmpLastEventId: String?
                            if (query.isNull(tmpLastEventId)) {
                                _tmpLastEventId = null
                            } else {
                                _tmpLastEventId = query.getText(tmpLastEventId)
                            }
                            val _tmpPreviewEventOrder: Long?
                            if (query.isNull(tmpPreviewEventOrder)) {
                                _tmpPreviewEventOrder = null
                            } else {
                                _tmpPreviewEventOrder = query.getLong(tmpPreviewEventOrder)
                            }
                            val _tmpSenderEntityId: String?
                            if (query.isNull(tmpSenderEntityId)) {
                                _tmpSenderEntityId = null
                            } else {
                                _tmpSenderEntityId = query.getText(tmpSenderEntityId)
                            }
                            val _tmpTitle: String
                            // Title is read with no null check and stored as a non-null String.
                            // The code relies on the column never holding NULL.
                            _tmpTitle = query.getText(cursorIndexOfTitle)

                            val _tmpSubTitle: String?
                            if (query.isNull(cursorIndexOfSubTitle)) {
                                _tmpSubTitle = null
                            } else {
                                _tmpSubTitle = query.getText(cursorIndexOfSubTitle)
                            }
                            val _tmpMessagePreview: String?
                            if (query.isNull(tmpMessagePreview)) {
                                _tmpMessagePreview = null
                            } else {
                                _tmpMessagePreview = query.getText(tmpMessagePreview)
                            }
                            val _tmpImagePreviewMetadata: String?
                            if (query.isNull(tmpImagePreviewMetadata)) {
                                _tmpImagePreviewMetadata = null
                            } else {
                                _tmpImagePreviewMetadata = query.getText(tmpImagePreviewMetadata)
                            }
                            val _tmpSenderName: String?
                            if (query.isNull(tmpSenderName)) {
                                _tmpSenderName = null
                            } else {
                                _tmpSenderName = query.getText(tmpSenderName)
                            }
                            val _tmpSenderUrl: String?
                            if (query.isNull(tmpSenderUrl)) {
                                _tmpSenderUrl = null
                            } else {
                                _tmpSenderUrl = query.getText(tmpSenderUrl)
                            }
                            val _tmpSenderIsMe: Boolean
                            val _tmp: Int
                            // Booleans are stored as integers, and any nonzero value counts as
                            // true: 2 gives true and 0 gives false. The column is not
                            // null-checked, and a NULL read through getLong gives 0, which becomes
                            // false.
                            _tmp = query.getLong(tmpSenderIsMe).toInt()

                            _tmpSenderIsMe = _tmp != 0
                            val _tmpTimestamp: Long?
                            if (query.isNull(tmpTimestamp)) {
                                _tmpTimestamp = null
                            } else {
                                _tmpTimestamp = query.getLong(tmpTimestamp)
                            }
                            val _tmpAvatarUrl: String
                            _tmpAvatarUrl = query.getText(cursorIndexOfAvatarUrl)

                            val _tmpAvatarTintColor: Int
                            // The stored long is narrowed to Int, keeping its low 32 bits, as with
                            // the chat id.
                            _tmpAvatarTintColor = query.getLong(cursorIndexOfAvatarTintColor).toInt()

                            val _tmpPreviewIsTranscription: Boolean
                            val _tmp_1: Int
                            _tmp_1 = query.getLong(tmpPreviewIsTranscription).toInt()

                            _tmpPreviewIsTranscription = _tmp_1 != 0
                            val _tmpProtocol: String
                            _tmpProtocol = query.getText(cursorIndexOfProtocol)

                            val _tmpIsFavorite: Boolean
                            val _tmp_2: Int
                            _tmp_2 = query.getLong(tmpIsFavorite).toInt()

                            _tmpIsFavorite = _tmp_2 != 0
                            val _tmpIsRead: Boolean
                            val _tmp_3: Int
                            _tmp_3 = query.getLong(cursorIndexOfIsRead).toInt()

                            _tmpIsRead = _tmp_3 != 0
                            val _tmpIsMarkedUnread: Boolean
                            val _tmp_4: Int
                            _tmp_4 = query.getLong(tmpIsMarkedUnread).toInt()

                            _tmpIsMarkedUnread = _tmp_4 != 0
                            val _tmpUnreadCount: Int
                            _tmpUnreadCount = query.getLong(cursorIndexOfUnreadCount).toInt()

                            val _tmpIsMentioned: Boolean
                            val _tmp_5: Int
                            _tmp_5 = query.getLong(tmpIsMentioned).toInt()

                            _tmpIsMentioned = _tmp_5 != 0
                            val _tmpIsLowPriority: Boolean
                            val _tmp_6: Int
                            _tmp_6 = query.getLong(cursorIndexOfIsLowPriority).toInt()

                            _tmpIsLowPriority = _tmp_6 != 0
                            val _tmpIsArchived: Boolean
                            val _tmp_7: Int
                            _tmp_7 = query.getLong(tmpIsArchived).toInt()

                            _tmpIsArchived = _tmp_7 != 0
                            val _tmpIsMuted: Boolean
                            val _tmp_8: Int
                            _tmp_8 = query.getLong(tmpIsMuted).toInt()

                            _tmpIsMuted = _tmp_8 != 0
                            // Mute reasons are stored as text and decoded into a list after
                            // reading.
                            val _tmpMuteReasons: List<String?>?
                            val _tmp_9: String?
                            if (query.isNull(tmpMuteReasons)) {
                                _tmp_9 = null
                            } else {
                                _tmp_9 = query.getText(tmpMuteReasons)
                            }
                            // The raw text is passed to decodeJsonList even when it is null; there
                            // is no null check here. The heroes column below handles this
                            // differently.
                            _tmpMuteReasons = ChatUtils.decodeJsonList(_tmp_9)
                            val _tmpIsEffectivelyMuted: Boolean
                            val _tmp_10: Int
                            _tmp_10 = query.getLong(tmpIsEffectivelyMuted).toInt()

                            _tmpIsEffectivelyMuted = _tmp_10 != 0
                            val _tmpIsPinned: Boolean
                            val _tmp_11: Int
                            _tmp_11 = query.getLong(cursorIndexOfIsPinned).toInt()

                            _tmpIsPinned = _tmp_11 != 0
                            val _tmpIsInvite: Boolean
                            val _tmp_12: Int
                            _tmp_12 = query.getLong(tmpIsInvite).toInt()

                            _tmpIsInvite = _tmp_12 != 0
                            val _tmpIsMessageRequest: Boolean
                            val _tmp_13: Int
                            _tmp_13 = query.getLong(tmpIsMessageRequest).toInt()

                            _tmpIsMessageRequest = _tmp_13 != 0
                            val _tmpHideFromInbox: Boolean
                            val _tmp_14: Int
                            _tmp_14 = query.getLong(tmpHideFromInbox).toInt()

                            _tmpHideFromInbox = _tmp_14 != 0
                            val _tmpMessageSendStatus: Int?
                            if (query.isNull(tmpMessageSendStatus)) {
                                _tmpMessageSendStatus = null
                            } else {
                                _tmpMessageSendStatus = query.getLong(tmpMessageSendStatus).toInt()
                            }
                            val _tmpOneToOne: Boolean
                            val _tmp_15: Int
                            _tmp_15 = query.getLong(cursorIndexOfOneToOne).toInt()

                            _tmpOneToOne = _tmp_15 != 0
                            val _tmpHasDraft: Boolean
                            val _tmp_16: Int
                            _tmp_16 = query.getLong(tmpHasDraft).toInt()

                            _tmpHasDraft = _tmp_16 != 0
                            val _tmpHasPendingScheduledSend: Boolean
                            val _tmp_17: Int
                            _tmp_17 = query.getLong(tmpHasPendingScheduledSend).toInt()

                            _tmpHasPendingScheduledSend = _tmp_17 != 0
                            val _tmpReaction: String?
                            if (query.isNull(cursorIndexOfReaction)) {
                                _tmpReaction = null
                            } else {
                                _tmpReaction = query.getText(cursorIndexOfReaction)
                            }
                            val _tmpIsEncrypted: Boolean
                            val _tmp_18: Int
                            _tmp_18 = query.getLong(tmpIsEncrypted).toInt()

                            _tmpIsEncrypted = _tmp_18 != 0
                            val _tmpBridgeName: String?
                            if (query.isNull(cursorIndexOfBridgeName)) {
                                _tmpBridgeName = null
                            } else {
                                _tmpBridgeName = query.getText(cursorIndexOfBridgeName)
                            }
                            // Unlike the flags above, this one is nullable and has three states:
                            // NULL stays null, 0 becomes false, and any other value becomes true.
                            val _tmpIsComputedTitle: Boolean?
                            val _tmp_19: Int?
                            if (query.isNull(tmpIsComputedTitle)) {
                                _tmp_19 = null
                            } else {
                                _tmp_19 = query.getLong(tmpIsComputedTitle).toInt()
                            }
                            // The let runs only for a non-null integer, which keeps NULL distinct
                            // from false.
                            _tmpIsComputedTitle = _tmp_19?.let { it != 0 }
                            val _tmpHeroes: List<String>?
                            val _tmp_20: String?
                            if (query.isNull(cursorIndexOfHeroes)) {
                                _tmp_20 = null
                            } else {
                                _tmp_20 = query.getText(cursorIndexOfHeroes)
                            }
                            // Heroes text is parsed only when present, so a NULL column gives a
                            // null list rather than a call to parseList.
                            _tmpHeroes = _tmp_20?.let { StringResources.parseList(it) }
                            val _tmpMemberCount: Long?
                            if (query.isNull(tmpMemberCount)) {
                                _tmpMemberCount = null
                            } else {
                                _tmpMemberCount = query.getLong(tmpMemberCount)
                            }
                            val _tmpBridgeRoomType: String?
                            if (query.isNull(tmpBridgeRoomType)) {
                                _tmpBridgeRoomType = null
                            } else {
                                _tmpBridgeRoomType = query.getText(tmpBridgeRoomType)
                            }
                            val _tmpDoneUpdatedAt: Long?
                            if (query.isNull(cursorIndexOfDoneUpdatedAt)) {
                                _tmpDoneUpdatedAt = null
                            } else {
                                _tmpDoneUpdatedAt = query.getLong(cursorIndexOfDoneUpdatedAt)
                            }
                            val _tmpBecameReadTs: Long?
                            if (query.isNull(tmpBecameReadTs)) {
                                _tmpBecameReadTs = null
                            } else {
                                _tmpBecameReadTs = query.getLong(tmpBecameReadTs)
                            }
                            val _tmpIsReadOnly: Boolean?
                            val _tmp_21: Int?
                            if (query.isNull(cursorIndexOfIsReadOnly)) {
                                _tmp_21 = null
                            } else {
                                _tmp_21 = query.getLong(cursorIndexOfIsReadOnly).toInt()
                            }
                            // This uses the same three-state mapping as isComputedTitle: NULL
                            // gives null, 0 gives false, and nonzero gives true.
                            _tmpIsReadOnly = _tmp_21?.let { it != 0 }
                            val _tmpJoinRule: String?
                            if (query.isNull(tmpJoinRule)) {
                                _tmpJoinRule = null
                            } else {
                                _tmpJoinRule = query.getText(tmpJoinRule)
                            }
                            val _tmpBridgebot: String?
                            if (query.isNull(tmpBridgebot)) {
                                _tmpBridgebot = null
                            } else {
                                _tmpBridgebot = query.getText(tmpBridgebot)
                            }
                            val _tmpBridgeStateSender: String?
                            if (query.isNull(cursorIndexOfBridgeStateSender)) {
                                _tmpBridgeStateSender = null
                            } else {
                                _tmpBridgeStateSender = query.getText(cursorIndexOfBridgeStateSender)
                            }
                            val _tmpLastReminder: Long
                            // lastReminder is read without a null check into a non-null Long. A
                            // NULL here would read as 0.
                            _tmpLastReminder = query.getLong(tmpLastReminder)

                            val _tmpCurrentReminder: Long?
                            if (query.isNull(cursorIndexOfCurrentReminder)) {
                                _tmpCurrentReminder = null
                            } else {
                                _tmpCurrentReminder = query.getLong(cursorIndexOfCurrentReminder)
                            }
                            val _tmpIsMergedChat: Boolean
                            val _tmp_22: Int
                            _tmp_22 = query.getLong(tmpIsMergedChat).toInt()

                            _tmpIsMergedChat = _tmp_22 != 0
                            val _tmpNetwork: NetworkInfo2?
                            if (query.isNull(tmpNetworkId) && query.isNull(cursorIndexOfDisplayName) && query.isNull(tmpAvatarUrl) && query.isNull(cursorIndexOfExternalUrl) && query.isNull(tmpMigrated)) {
                                _tmpNetwork = null
                            } else {
                                val _tmpId: String
                                _tmpId = query.getText(tmpNetworkId)

                                val _tmpDisplayName: String?
                                if (query.isNull(cursorIndexOfDisplayName)) {
                                    _tmpDisplayName = null
                                } else {
                                    _tmpDisplayName = query.getText(cursorIndexOfDisplayName)
                                }
                                val _tmpAvatarUrl_1: String?
                                if (query.isNull(tmpAvatarUrl)) {
                                    _tmpAvatarUrl_1 = null
                                } else {
                                    _tmpAvatarUrl_1 = query.getText(tmpAvatarUrl)
                                }
                                val _tmpExternalUrl: String?
                                if (query.isNull(cursorIndexOfExternalUrl)) {
                                    _tmpExternalUrl = null
                                } else {
                                    _tmpExternalUrl = query.getText(cursorIndexOfExternalUrl)
                                }
                                val _tmp_23: Int
                                // The migrated column is passed on as its raw Int, not turned into
                                // a Boolean like the flags above.
                                _tmp_23 = query.getLong(tmpMigrated).toInt()

                                _tmpNetwork = NetworkInfo2(_tmpId, _tmpDisplayName, _tmpAvatarUrl_1, _tmpExternalUrl, _tmp_23)
                            }
                            val _tmpUnreadStartingPointMessageId: CachedStartingPoint?
                            if (query.isNull(tmpMessageId) && query.isNull(cursorIndexOfMessageOffset)) {
                                _tmpUnreadStartingPointMessageId = null
                            } else {
                                val _tmpMessageId: String
                                _tmpMessageId = query.getText(tmpMessageId)

                                val _tmpMessageOffset: Int
                                _tmpMessageOffset = query.getLong(cursorIndexOfMessageOffset).toInt()

                                _tmpUnreadStartingPointMessageId = CachedStartingPoint(_tmpMessageId, _tmpMessageOffset)
                            }
                            // Arguments are positional, so their order must match
                            // ChatPreviewEntity's parameters. Network sits between isEncrypted and
                            // bridgeName, and the starting point sits before lastReminder. The
                            // draft is fetched from the map using the row's chat id as text, the
                            // same form used as the key in the first pass.
                            _item = ChatPreviewWithDraft(
                                ChatPreviewEntity(_tmpChatId, _tmpRoomId, _tmpAccountId, _tmpLoginId, _tmpLastEventId, _tmpPreviewEventOrder, _tmpSenderEntityId, _tmpTitle, _tmpSubTitle, _tmpMessagePreview, _tmpImagePreviewMetadata, _tmpSenderName, _tmpSenderUrl, _tmpSenderIsMe, _tmpTimestamp, _tmpAvatarUrl, _tmpAvatarTintColor, _tmpPreviewIsTranscription, _tmpProtocol, _tmpIsFavorite, _tmpIsRead, _tmpIsMarkedUnread, _tmpUnreadCount, _tmpIsMentioned, _tmpIsLowPriority,
                                    _tmpIsArchived,
                                    _tmpIsMuted,
                                    _tmpMuteReasons,
                                    _tmpIsEffectivelyMuted,
                                    _tmpIsPinned,
                                    _tmpIsInvite,
                                    _tmpIsMessageRequest,
                                    _tmpHideFromInbox,
                                    _tmpMessageSendStatus,
                                    _tmpOneToOne,
                                    _tmpHasDraft,
                                    _tmpHasPendingScheduledSend,
                                    _tmpReaction,
                                    _tmpIsEncrypted,
                                    _tmpNetwork,
                                    _tmpBridgeName,
                                    _tmpIsComputedTitle,
                                    _tmpHeroes,
                                    _tmpMemberCount,
                                    _tmpBridgeRoomType,
                                    _tmpDoneUpdatedAt,
                                    _tmpBecameReadTs,
                                    _tmpIsReadOnly,
                                    _tmpJoinRule,
                                    _tmpBridgebot,
                                    _tmpBridgeStateSender,
                                    _tmpUnreadStartingPointMessageId,
                                    _tmpLastReminder,
                                    _tmpCurrentReminder,
                                    _tmpIsMergedChat,
                                ),
                                _collectionDrafts.get(query.getText(cursorIndexOfChatId)),
                            )
                            // Each row produces exactly one item, so the list size equals the
                            // number of joined rows returned, which is at most arg when arg is
                            // non-negative.
                            _result.add(_item)
                        }
                        // The cast gives the run block its List type. That list becomes the Any?
                        // that invoke returns to the caller.
                        _result as List<ChatPreviewWithDraft>
                    }
                }
        }
    }

    /**
     * This constructor sets kind to 2, which selects the query branch with the dao as its target,
     * so a caller only supplies the row limit.
     */
    constructor(arg: Int, dao: ChatPreviewDaoImpl) : this(arg, 2, dao)
}
