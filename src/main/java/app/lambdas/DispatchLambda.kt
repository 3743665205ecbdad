/*
 * Turns a captured receiver, a captured argument and the single call argument into one of several
 * actions, picked by the integer kind. Kind 0 and the fallback branch write lists of entities
 * through DAO adapters on an SQLiteConnection. Kinds 9 and 10 run queries in two passes over the
 * same statement: they collect keys, fill related rows, rewind, then build results. Kinds 3, 6 and
 * 7 pass UI events to view models or callbacks, kind 5 computes an IntOffset and kind 8 copies an
 * editor state. Each branch casts first, second and o to fixed types, so a caller that passes
 * values of the wrong type for its kind gets a ClassCastException.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.lambdas

import app.media.util.StringResources
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import android.content.Context
import android.os.Build
import androidx.collection.ArrayMap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.SendLaterHeaderContextMenuData
import com.fenlavel.conversation.ui.saveMedia
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.DraftEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewEntity
import app.chatpreview.ChatPreviewWithDraft
import app.chats.OtherAccountForChatInfo
import app.chatpreview.MuteReason
import converters.deserializeList
import app.inbox.db.ArchiveInboxActionEntity
import com.fenlavel.database.persistent.matrix.rooms.Hero
import app.inbox.db.InboxActionDaoImpl
import app.sticker.crop.EditorState
import contactlookup.ContactBridgeLookupDaoImpl
import contactlookup.AddressBookContactEntity
import contactlookup.ContactWithLookups
import kotlin.jvm.internal.Ref

/**
 * Runs one of several lambda bodies, chosen by [kind], on the captured [first] and [second] values.
 */
public class DispatchLambda(val first: Any?, val kind: Int, val second: Any?) : Function1<Any?, Any?> {

    /**
     * The result is Unit for the write and event branches. Kind 5 returns an IntOffset, kind 8 a
     * new EditorState.Ready, kind 9 a list, and kind 10 a ContactWithLookups or null.
     */
    override operator fun invoke(o: Any?): Any? {
        // Only 0, 3 and 5 through 10 have their own branches. Kinds 1, 2, 4 and every other value
        // fall to the archive upsert at the end.
        when (kind) {
            0 -> {
                // MessageRequestsDao.processItems builds this case with itself as first and its
                // list as second.
                val d1 = first as MessageRequestsDao
                @Suppress("UNCHECKED_CAST")
                val f1 = second as List<MessageRequestsLastViewedAtEntity>
                val a = o as SQLiteConnection
                // All entities in the list go through LastViewedAtInsertAdapter. Its INSERT OR
                // REPLACE means an accountId that is already stored gets its row replaced.
                d1.insertAdapter.insert(a, f1)
                return Unit
            }
            // The chosen network goes to the connect view model as a ConnectNetwork event.
            3 -> {
                (first as ConnectViewModel).handle(ConnectEvent.ConnectNetwork(o as Network), second as Context)
                // The event goes to the view model together with the Context captured at
                // construction. The result is always Unit.
                return Unit
            }
            5 -> {
                val d1 = first as SendLaterHeaderContextMenuData
                val f1 = second as BoxWithConstraintsScope
                // The Density from the call turns the dp values into pixels.
                val c = o as Density
                // With no coordinates the fallback is 64.dp in pixels. Either value is capped at the
                // box's maxHeight - 300.dp in pixels. The bubble's y is positionInRoot's y,
                // truncated toward zero.
                val bubble = d1.coordinates
                // x stays 0 in the high 32 bits, y goes into the low 32 bits
                val l: Long = (0L shl 32) or (0xffffffffL and minOf(
                    if (bubble != null) bubble.coordinates.positionInRoot().y.toInt()
                    else with(c) { 64.dp.roundToPx() },
                    with(c) { (f1.maxHeight - 300.dp).roundToPx() }
                ).toLong())
                // Worked example at density 2 with maxHeight 800.dp and no coordinates: 64.dp is
                // 128 px and 500.dp is 1000 px, so the result is IntOffset(0, 128). Masking with
                // 0xffffffff keeps a negative y as its low 32 bits, which IntOffset reads back as
                // the same negative int.
                return IntOffset(l)
            }
            6 -> {
                val d1 = first as com.google.accompanist.permissions.PermissionState
                val f1 = second as ConversationViewModel
                val g = o as com.fenlavel.conversation.model.FullScreenMediaInfo
                // A prompt is only needed on SDK 29 or lower while the permission is not granted.
                // On later versions, or once granted, z1 is false.
                val z1: Boolean = Build.VERSION.SDK_INT <= 29 &&
                    d1.status != com.google.accompanist.permissions.PermissionStatus.Granted
                // isBusy is set while the prompt is open; saveMedia then waits for its answer.
                f1.isBusy = z1
                if (z1) {
                    // The save is stored before the request is launched, so the pending action
                    // exists by the time an answer can arrive.
                    f1.pendingSave = { f1.saveMedia(g) }
                    d1.launchPermissionRequest()
                } else {
                    // With no prompt needed, the save runs at once and pendingSave is left as it
                    // was.
                    f1.saveMedia(g)
                }
                return Unit
            }
            7 -> {
                val d1 = first as Function1<Any?, Any?>
                val f1 = second as MutableState<Any?>
                val b = o as OtherAccountForChatInfo
                // The callback gets the room id first and the flag is cleared after it. If the
                // callback throws, the state stays unchanged.
                d1.invoke(b.room.roomId)
                f1.value = false
                return Unit
            }
            8 -> {
                val d1 = first as EditorState.Ready
                val f1 = second as String
                // The call argument o is ignored. The result is a copy of the Ready state in which
                // only description takes the captured string.
                return d1.copy(description = f1)
            }
            9 -> {
                val d1 = first as RoomRawQuery
                val f1 = second as ChatPreviewDaoImpl
                val a = o as SQLiteConnection
                // d1.sql is the SQL, and its binding function binds the arguments to the statement before
                // the first step.
                val c = a.prepare(d1.sql)
                // The statement is prepared on the connection passed in as o. The raw query
                // carries only the SQL and the binder, and ChatPreviewDaoImpl is used only to fill
                // drafts.
                d1.getBindingFunction().invoke(c)
                val list: ArrayList<ChatPreviewWithDraft>
                // The finally block closes the statement whether the passes finish or throw.
                try {
                    // Each col* value is used below as the column index for its named column in
                    // getText, getLong and isNull.
                    val colChatId = db_2.G(c, "chatId")
                    val colRoomId = db_2.G(c, "roomId")
                    val colAccountId = db_2.G(c, "accountId")
                    val colLoginId = db_2.G(c, "loginId")
                    val colLastEventId = db_2.G(c, "lastEventId")
                    val colPreviewEventOrder = db_2.G(c, "previewEventOrder")
                    val colSenderEntityId = db_2.G(c, "senderEntityId")
                    val colTitle = db_2.G(c, "title")
                    val colSubTitle = db_2.G(c, "subTitle")
                    val colMessagePreview = db_2.G(c, "messagePreview")
                    val colImagePreviewMetadata = db_2.G(c, "imagePreviewMetadata")
                    val colSenderName = db_2.G(c, "senderName")
                    val colSenderUrl = db_2.G(c, "senderUrl")
                    val colSenderIsMe = db_2.G(c, "senderIsMe")
                    val colTimestamp = db_2.G(c, "timestamp")
                    val colAvatarUrl = db_2.G(c, "avatarUrl")
                    val colAvatarTintColor = db_2.G(c, "avatarTintColor")
                    val colPreviewIsTranscription = db_2.G(c, "previewIsTranscription")
                    val colProtocol = db_2.G(c, "protocol")
                    val colIsFavorite = db_2.G(c, "isFavorite")
                    val colIsRead = db_2.G(c, "isRead")
                    val colIsMarkedUnread = db_2.G(c, "isMarkedUnread")
                    val colUnreadCount = db_2.G(c, "unreadCount")
                    val colIsMentioned = db_2.G(c, "isMentioned")
                    val colIsLowPriority = db_2.G(c, "isLowPriority")
                    val colIsArchived = db_2.G(c, "isArchived")
                    val colIsMuted = db_2.G(c, "isMuted")
                    val colMuteReasons = db_2.G(c, "muteReasons")
                    val colIsEffectivelyMuted = db_2.G(c, "isEffectivelyMuted")
                    val colIsPinned = db_2.G(c, "isPinned")
                    val colIsInvite = db_2.G(c, "isInvite")
                    val colIsMessageRequest = db_2.G(c, "isMessageRequest")
                    val colHideFromInbox = db_2.G(c, "hideFromInbox")
                    val colMessageSendStatus = db_2.G(c, "messageSendStatus")
                    val colOneToOne = db_2.G(c, "oneToOne")
                    val colHasDraft = db_2.G(c, "hasDraft")
                    val colHasPendingScheduledSend = db_2.G(c, "hasPendingScheduledSend")
                    val colReaction = db_2.G(c, "reaction")
                    val colIsEncrypted = db_2.G(c, "isEncrypted")
                    val colBridgeName = db_2.G(c, "bridgeName")
                    val colIsComputedTitle = db_2.G(c, "isComputedTitle")
                    val colHeroes = db_2.G(c, "heroes")
                    val colMemberCount = db_2.G(c, "memberCount")
                    val colBridgeRoomType = db_2.G(c, "bridgeRoomType")
                    val colDoneUpdatedAt = db_2.G(c, "doneUpdatedAt")
                    val colBecameReadTs = db_2.G(c, "becameReadTs")
                    val colIsReadOnly = db_2.G(c, "isReadOnly")
                    val colJoinRule = db_2.G(c, "joinRule")
                    val colBridgebot = db_2.G(c, "bridgebot")
                    val colBridgeStateSender = db_2.G(c, "bridgeStateSender")
                    val colLastReminder = db_2.G(c, "lastReminder")
                    val colCurrentReminder = db_2.G(c, "currentReminder")
                    val colIsMergedChat = db_2.G(c, "isMergedChat")
                    val colNetworkId = db_2.G(c, "network_id")
                    val colNetworkDisplayName = db_2.G(c, "network_displayName")
                    val colNetworkAvatarUrl = db_2.G(c, "network_avatarUrl")
                    val colNetworkExternalUrl = db_2.G(c, "network_externalUrl")
                    val colNetworkMigrated = db_2.G(c, "network__migrated")
                    val colUnreadStartingMessageId = db_2.G(c, "unread_starting_point_messageId")
                    val colUnreadStartingMessageOffset = db_2.G(c, "unread_starting_point_messageOffset")
                    // Keys are chat ids read as text. A chat id that appears in several rows
                    // collapses to one key, and every value starts as null.
                    val themesByRoom = ArrayMap<String, DraftEntity?>()
                    // First pass: only the chat ids are read, to build the key set handed to
                    // fillDrafts.
                    while (c.step()) {
                        themesByRoom.put(c.getText(colChatId), null)
                    }
                    // The first loop used up all the rows. This rewinds the statement so the
                    // second loop reads the same rows again, with their bindings kept.
                    c.reset()
                    // fillDrafts gets the connection and the map with its null values. Any chat it
                    // gives no DraftEntity for stays null and is paired with a null draft below.
                    f1.fillDrafts(a, themesByRoom)
                    list = ArrayList()
                    while (c.step()) {
                        // The same column is read here as a long for the entity id and as text for
                        // the map key further down.
                        val id = c.getLong(colChatId).toInt()
                        val chatId = if (c.isNull(colRoomId)) null else c.getText(colRoomId)
                        val matrixId = if (c.isNull(colAccountId)) null else c.getText(colAccountId)
                        val matrixRoomId = if (c.isNull(colLoginId)) null else c.getText(colLoginId)
                        val matrixEventId = if (c.isNull(colLastEventId)) null else c.getText(colLastEventId)
                        val matrixSenderId = if (c.isNull(colPreviewEventOrder)) null else c.getLong(colPreviewEventOrder)
                        val senderName0 = if (c.isNull(colSenderEntityId)) null else c.getText(colSenderEntityId)
                        val title = c.getText(colTitle)
                        val subTitle = if (c.isNull(colSubTitle)) null else c.getText(colSubTitle)
                        val previewText = if (c.isNull(colMessagePreview)) null else c.getText(colMessagePreview)
                        val messagePreview = if (c.isNull(colImagePreviewMetadata)) null else c.getText(colImagePreviewMetadata)
                        val senderName = if (c.isNull(colSenderName)) null else c.getText(colSenderName)
                        val senderUrl = if (c.isNull(colSenderUrl)) null else c.getText(colSenderUrl)
                        // SQLite has no boolean type, so each flag is read as an integer and any
                        // non-zero value counts as true. For example 0 gives false, while 1 or 2
                        // give true.
                        val isSenderEncrypted = c.getLong(colSenderIsMe).toInt() != 0
                        val timestamp = if (c.isNull(colTimestamp)) null else c.getLong(colTimestamp)
                        val avatarUrl = c.getText(colAvatarUrl)
                        val avatarTintColor = c.getLong(colAvatarTintColor).toInt()
                        val isAvatarHidden = c.getLong(colPreviewIsTranscription).toInt() != 0
                        val protocol = c.getText(colProtocol)
                        val isFavorite = c.getLong(colIsFavorite).toInt() != 0
                        val isRead = c.getLong(colIsRead).toInt() != 0
                        val isMarkedUnread = c.getLong(colIsMarkedUnread).toInt() != 0
                        val unreadCount = c.getLong(colUnreadCount).toInt()
                        val isMentioned = c.getLong(colIsMentioned).toInt() != 0
                        val isLowPriority = c.getLong(colIsLowPriority).toInt() != 0
                        val isArchived = c.getLong(colIsArchived).toInt() != 0
                        val isMuted = c.getLong(colIsMuted).toInt() != 0
                        // A null column is passed to deserializeList as null rather than skipped.
                        // The heroes column below is handled differently.
                        val muteReasons: List<MuteReason>? = deserializeList(if (c.isNull(colMuteReasons)) null else c.getText(colMuteReasons))
                        val isEffectivelyMuted = c.getLong(colIsEffectivelyMuted).toInt() != 0
                        val isPinned = c.getLong(colIsPinned).toInt() != 0
                        val isInvite = c.getLong(colIsInvite).toInt() != 0
                        val isMessageRequest = c.getLong(colIsMessageRequest).toInt() != 0
                        val hideFromInbox = c.getLong(colHideFromInbox).toInt() != 0
                        val messageSendStatus: Int? = if (c.isNull(colMessageSendStatus)) null else c.getLong(colMessageSendStatus).toInt()
                        val oneToOne = c.getLong(colOneToOne).toInt() != 0
                        val hasDraft = c.getLong(colHasDraft).toInt() != 0
                        val hasPendingScheduledSend = c.getLong(colHasPendingScheduledSend).toInt() != 0
                        val reaction = if (c.isNull(colReaction)) null else c.getText(colReaction)
                        val isEncrypted = c.getLong(colIsEncrypted).toInt() != 0
                        val bridgeName = if (c.isNull(colBridgeName)) null else c.getText(colBridgeName)
                        val isComputedTitle: Boolean? = if (c.isNull(colIsComputedTitle)) null else c.getLong(colIsComputedTitle).toInt() != 0
                        val heroesJson = if (c.isNull(colHeroes)) null else c.getText(colHeroes)
                        // Heroes are deserialized only when the JSON text is present. A null
                        // column gives null without calling deserializeList.
                        val heroes: List<Hero>? = if (heroesJson == null) null else deserializeList(heroesJson)
                        val memberCount = if (c.isNull(colMemberCount)) null else c.getLong(colMemberCount)
                        val bridgeRoomType = if (c.isNull(colBridgeRoomType)) null else c.getText(colBridgeRoomType)
                        val doneUpdatedAt = if (c.isNull(colDoneUpdatedAt)) null else c.getLong(colDoneUpdatedAt)
                        val becameReadTs = if (c.isNull(colBecameReadTs)) null else c.getLong(colBecameReadTs)
                        val isReadOnly: Boolean? = if (c.isNull(colIsReadOnly)) null else c.getLong(colIsReadOnly).toInt() != 0
                        val joinRule = if (c.isNull(colJoinRule)) null else c.getText(colJoinRule)
                        val bridgebot = if (c.isNull(colBridgebot)) null else c.getText(colBridgebot)
                        val bridgeStateSender = if (c.isNull(colBridgeStateSender)) null else c.getText(colBridgeStateSender)
                        val lastReminder = c.getLong(colLastReminder)
                        val currentReminder: Long? = if (c.isNull(colCurrentReminder)) null else c.getLong(colCurrentReminder)
                        val isMergedChat = c.getLong(colIsMergedChat).toInt() != 0
                        // The embedded network is null only when all five network_ columns are
                        // null. If any one of them has a value, a NetworkInfo2 is built from all
                        // five.
                        val network: NetworkInfo2? =
                            if (c.isNull(colNetworkId) && (c.isNull(colNetworkDisplayName) &&
                                    (c.isNull(colNetworkAvatarUrl) && (c.isNull(colNetworkExternalUrl) && c.isNull(colNetworkMigrated))))) {
                                null
                            } else {
                                val networkId = c.getText(colNetworkId)
                                val networkDisplayName = if (c.isNull(colNetworkDisplayName)) null else c.getText(colNetworkDisplayName)
                                val networkAvatarUrl = if (c.isNull(colNetworkAvatarUrl)) null else c.getText(colNetworkAvatarUrl)
                                val networkExternalUrl = if (c.isNull(colNetworkExternalUrl)) null else c.getText(colNetworkExternalUrl)
                                val networkMigrated = c.getLong(colNetworkMigrated).toInt()
                                NetworkInfo2(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
                            }
                        // The starting point is null only when both unread_starting_point columns
                        // are null. Otherwise both are read into a CachedStartingPoint.
                        val startingPoint: CachedStartingPoint? =
                            if (c.isNull(colUnreadStartingMessageId) && c.isNull(colUnreadStartingMessageOffset)) {
                                null
                            } else {
                                val startMessageId = c.getText(colUnreadStartingMessageId)
                                val startOffset = c.getLong(colUnreadStartingMessageOffset).toInt()
                                CachedStartingPoint(startMessageId, startOffset)
                            }
                        val entity = ChatPreviewEntity(id, chatId, matrixId, matrixRoomId, matrixEventId, matrixSenderId,
                            senderName0, title, subTitle, previewText, messagePreview, senderName, senderUrl,
                            isSenderEncrypted, timestamp, avatarUrl, avatarTintColor, isAvatarHidden, protocol,
                            isFavorite, isRead, isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived,
                            isMuted, muteReasons, isEffectivelyMuted, isPinned, isInvite, isMessageRequest, hideFromInbox,
                            messageSendStatus, oneToOne, hasDraft, hasPendingScheduledSend, reaction, isEncrypted,
                            network, bridgeName, isComputedTitle, heroes, memberCount, bridgeRoomType, doneUpdatedAt,
                            becameReadTs, isReadOnly, joinRule, bridgebot, bridgeStateSender, startingPoint, lastReminder,
                            currentReminder, isMergedChat)
                        // The draft is looked up by the same text key the first pass stored, so
                        // each row gets the draft that fillDrafts set for its chat, or null.
                        val roomReceipts = themesByRoom[c.getText(colChatId)]
                        list.add(ChatPreviewWithDraft(entity, roomReceipts))
                    }
                } finally {
                    c.close()
                }
                // With no matching rows, both loops run zero times and the result is an empty
                // list.
                return list
            }
            10 -> {
                val d1 = first as String
                val f1 = second as ContactBridgeLookupDaoImpl
                val a = o as SQLiteConnection
                // The single placeholder is the lookup key. Only contacts that have at least one
                // identifier starting with "tel:" match, sorted by display name ignoring case.
                val c = a.prepare("\n        SELECT *\n        FROM AddressBookContact AS Contact\n        WHERE EXISTS (SELECT * FROM AddressBookContactIdentifier WHERE AddressBookContactIdentifier.contactLookupKey = Contact.lookupKey AND identifier LIKE \"tel:%\")\n        AND lookupKey = ?\n        ORDER BY Contact.displayName COLLATE NOCASE\n    ")
                // This stays null when no row matches, and null is what the caller then receives.
                var result: Any? = null
                try {
                    // The key is bound before the first step, and c.reset further down keeps this
                    // binding for the second read.
                    c.bindText(1, d1)
                    val colContactId = db_2.G(c, "contactId")
                    val colLookupKey = db_2.G(c, "lookupKey")
                    val colDisplayName = db_2.G(c, "displayName")
                    val colAvatarUri = db_2.G(c, "avatarUri")
                    val colLookupTs = db_2.G(c, "lookupTs")
                    // All matching rows share the bound lookupKey, so this map ends up with at
                    // most one entry and its list starts empty.
                    val identifiers = ArrayMap<String, MutableList<ContactWithLookups.Identifier>>()
                    while (c.step()) {
                        val key = c.getText(colLookupKey)
                        if (!identifiers.containsKey(key)) {
                            identifiers.put(key, ArrayList())
                        }
                    }
                    // This rewinds so the rows the first loop used up can be read again after the
                    // identifiers are loaded.
                    c.reset()
                    // loadContactIdentifiers gets the connection and the map and adds identifiers
                    // into the lists already present.
                    f1.loadContactIdentifiers(a, identifiers)
                    // Only the first row in display-name order is read. Any later rows matter only
                    // for the key set.
                    val hasRow = c.step()
                    var avatarUri: String? = null
                    if (hasRow) {
                        val contactId = c.getLong(colContactId)
                        val lookupKey = c.getText(colLookupKey)
                        val displayName = c.getText(colDisplayName)
                        if (!c.isNull(colAvatarUri)) {
                            avatarUri = c.getText(colAvatarUri)
                            result = avatarUri
                        }
                        val lookupTs = c.getLong(colLookupTs)
                        val contact = AddressBookContactEntity(contactId, lookupKey, displayName, avatarUri, lookupTs)
                        // getValue finds the key because the first pass put every lookupKey it
                        // met. The contact is paired with the list that loadContactIdentifiers
                        // filled.
                        val list = identifiers.getValue(c.getText(colLookupKey))
                        result = ContactWithLookups(contact, list)
                    }
                } finally {
                    c.close()
                }
                return result
            }
            else -> {
                // This is the fallback branch for every kind that has no case above.
                val d1 = first as InboxActionDaoImpl
                @Suppress("UNCHECKED_CAST")
                val f1 = second as List<ArchiveInboxActionEntity>
                val a = o as SQLiteConnection
                // The upsert writes every archive entity in the list through the DAO's adapter,
                // and the result is Unit.
                d1.__upsertAdapterOfArchiveEntity.upsert(a, f1)
                return Unit
            }
        }
    }
}
