/*
 * Makes one single-argument function behave as several unrelated callbacks. `caseIndex` picks the
 * body and `target` supplies the object that body acts on. Each branch casts `target` and the
 * incoming argument to its own types. Covered here are placing a layout child, spotting read
 * receipts in a change set, passing typed text to onboarding view models, installing an analytics
 * activity reader, starting a shared gravity sensor, selecting a sticker and publishing Play
 * update info. Any index other than 2 and 7 through 13 runs a raw chat-preview query that turns
 * rows into entities. No state lives beyond the two constructor values.
 */
package androidx.compose.animation.core

import android.hardware.Sensor
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.layout.Placeable
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chat.util.ChatUtils
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.media.util.StringResources
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.core.GravitySensorListener
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.conversation.ui.components.DisposeCallback
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.Receipt
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.updates.GooglePlayUpdateManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import timber.log.Timber

/**
 * Single-argument function that bundles several unrelated bodies; [caseIndex] selects
 * which one runs and [target] is the object that body works on.
 */
public class SwitchingLambda2(
    public val target: Any?,
    public val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * This constructor selects case 15. Any index outside 0..14 reaches the else branch, which
     * runs the chat-preview query against a SQLiteConnection argument. Cases 0, 1, 3-6 and 14 are
     * library lambdas (SwitchingLambda2Library.kt).
     */
    public constructor(query: RoomRawQuery, dao: ChatPreviewDaoImpl) : this(query, 15)

    /**
     * The casts happen inside each branch. If `caseIndex` is paired with a `target` of the wrong
     * type, nothing fails at construction; a `ClassCastException` is thrown only when `invoke`
     * runs. Cases that only cause side effects return `Unit`. Case 7 returns a `Boolean`, case 11
     * a dispose callback and the final branch a list.
     */
    public override operator fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            2 -> {
                // The argument is the placement scope and `target` is the measured child, so this
                // body is meant to run as a layout's placement block.
                val placeable = target as Placeable
                with(p1 as Placeable.PlacementScope) {
                    // `placeRelative` mirrors the x offset in right-to-left layouts. The child
                    // therefore sits at the start edge, which means the right side when the
                    // direction is RTL.
                    placeable.placeRelative(0, 0)
                }
                Unit
            }
            7 -> {
                val roomIds = target as List<String>
                val incoming: Set<Change2> = p1 as Set<Change2>
                // The result is true as soon as one change is a `Receipt` whose `roomId` is in the
                // list. An empty change set or an empty room list gives false. `List.contains` is
                // a linear scan, so the cost grows with the change count times the list size.
                incoming.any { it is Receipt && roomIds.contains(it.roomId) }
            }
            8 -> {
                val viewModel = target as RecoveryCodeGenerationViewModel
                val password: String = p1 as String
                val uiState = viewModel.uiState
                // The safe cast makes every other UI state a no-op: the typed password is dropped
                // unless the screen is waiting for reauthentication.
                val reauth: RecoveryCodeState.ReauthRequired? = uiState.value as? RecoveryCodeState.ReauthRequired
                if(reauth != null) {
                    // The value passed in is stored in the `code` field. The copy also clears
                    // `errorMessage`, so a previous failure message disappears as soon as the user
                    // types again.
                    uiState.value = reauth.copy(code = password, errorMessage = null)
                }
                Unit
            }
            9 -> {
                val viewModel = target as GetStartedScreenViewModel
                val username: String = p1 as String
                // The state is read once here. Text arriving while the screen is in any other
                // state is ignored, and the view model is not called.
                val value: GetStartedState = viewModel.state.value
                // The username is replaced only in the InputUsernamePassword state, keeping the
                // existing password and environment.
                if(value is GetStartedState.InputUsernamePassword) {
                    viewModel.updateUsername(username)
                }
                Unit
            }
            10 -> {
                val provider = target as WhoAmIProvider
                // The lambda captures the provider rather than a snapshot. Each call reads
                // `cachedWhoAmI` at that moment, so analytics sees later updates to the cached
                // value without reinstalling.
                val handles: Analytics.AnalyticsHandles = p1 as Analytics.AnalyticsHandles
                // This replaces whatever activity function the handles held before. The new one
                // reads the provider's cached whoami, as its analytics install does (the holder
                // of case 14 is in no file).
                handles.activity = { provider.cachedWhoAmI.value }
                Unit
            }
            11 -> {
                val listener = target as GravitySensorListener
                p1 as DisposableEffectScope
                // `getAndIncrement` makes only the first active effect, the one that sees zero,
                // register with the sensor manager. Later effects just raise the count. For
                // example, two screens using the listener register it once and leave the count at
                // 2.
                if(listener.listenerCount.getAndIncrement() == 0) {
                    val sensor: Sensor? = listener.sensor
                    if(sensor != null) {
                        // When no sensor is available the count is still incremented but nothing
                        // is registered. The effect still returns its dispose callback.
                        listener.sensorManager.registerListener(listener, sensor, 1)
                    }
                }
                // A `DisposableEffect` block must return a `DisposableEffectResult`. The callback
                // built from the same listener is what the effect hands back for its disposal.
                DisposeCallback(listener)
            }
            12 -> {
                val provider = target as StickerProvider
                val item: StickerPickerItem = p1 as StickerPickerItem
                // The choice is passed straight to the provider; no validation or deduplication
                // happens here.
                provider.setSelectedSticker(item)
                Unit
            }
            13 -> {
                val manager = target as GooglePlayUpdateManager
                val info: AppUpdateInfo = p1 as AppUpdateInfo
                // Every callback is logged first, using the formatter's description, whatever the
                // availability turns out to be.
                Timber.tag("GooglePlayUpdateManager")
                    .d("Got app update info: " + GooglePlayUpdateManager.AvailabilityFormatter.describe(info))
                val availability: Int = info.updateAvailability()
                // Only the availability values 2 and 3 are treated as ready. Any other value
                // leaves the manager's `availability` holding whatever it had before.
                if((availability == 2) || (availability == 3)) {
                    Timber.tag("GooglePlayUpdateManager")
                        .d("Update ready - " + GooglePlayUpdateManager.AvailabilityFormatter.describe(info) + " -> posting an update to UI!")
                    // The full `AppUpdateInfo` is posted rather than a flag, so UI observers can
                    // read the rest of the update details from it.
                    manager.availability.value = info
                } else {
                    // No value is written in this path. A previously posted update info stays
                    // visible to observers even if a later check reports a different availability.
                    Timber.tag("GooglePlayUpdateManager").d("Not updating anything for this state")
                }
                Unit
            }
            else -> {
                // Every index not matched above arrives here. `target` must be a `RoomRawQuery`
                // and the argument an open `SQLiteConnection`; otherwise the casts throw before
                // any statement is prepared.
                val query = target as RoomRawQuery
                val connection: SQLiteConnection = p1 as SQLiteConnection
                val prepare: SQLiteStatement = connection.prepare(query.sql)
                // The query's bind arguments are applied before the first `step`, because a
                // statement evaluates with whatever values are bound when stepping begins.
                query.getBindingFunction().invoke(prepare)
                val arrayList = ArrayList<ChatPreviewEntity>()
                // The try block starts right after binding, so the `finally` closes the statement
                // whether a column lookup, a row read or an entity constructor throws.
                try {
                    // Column positions are resolved once, by name, before any row is read. A
                    // result set missing any of these names throws at this point, before a single
                    // entity is built.
                    val chatIdIndex: Int = getColumnIndexOrThrow(prepare, "chatId")
                    val roomIdIndex: Int = getColumnIndexOrThrow(prepare, "roomId")
                    val accountIdIndex: Int = getColumnIndexOrThrow(prepare, "accountId")
                    val loginIdIndex: Int = getColumnIndexOrThrow(prepare, "loginId")
                    val lastEventIdIndex: Int = getColumnIndexOrThrow(prepare, "lastEventId")
                    val previewEventOrderIndex: Int = getColumnIndexOrThrow(prepare, "previewEventOrder")
                    val senderEntityIdIndex: Int = getColumnIndexOrThrow(prepare, "senderEntityId")
                    val titleIndex: Int = getColumnIndexOrThrow(prepare, "title")
                    val subTitleIndex: Int = getColumnIndexOrThrow(prepare, "subTitle")
                    val messagePreviewIndex: Int = getColumnIndexOrThrow(prepare, "messagePreview")
                    val imagePreviewMetadataIndex: Int = getColumnIndexOrThrow(prepare, "imagePreviewMetadata")
                    val senderNameIndex: Int = getColumnIndexOrThrow(prepare, "senderName")
                    val senderUrlIndex: Int = getColumnIndexOrThrow(prepare, "senderUrl")
                    val senderIsMeIndex: Int = getColumnIndexOrThrow(prepare, "senderIsMe")
                    val timestampIndex: Int = getColumnIndexOrThrow(prepare, "timestamp")
                    val avatarUrlIndex: Int = getColumnIndexOrThrow(prepare, "avatarUrl")
                    val avatarTintColorIndex: Int = getColumnIndexOrThrow(prepare, "avatarTintColor")
                    val previewIsTranscriptionIndex: Int = getColumnIndexOrThrow(prepare, "previewIsTranscription")
                    val protocolIndex: Int = getColumnIndexOrThrow(prepare, "protocol")
                    val isFavoriteIndex: Int = getColumnIndexOrThrow(prepare, "isFavorite")
                    val isReadIndex: Int = getColumnIndexOrThrow(prepare, "isRead")
                    val isMarkedUnreadIndex: Int = getColumnIndexOrThrow(prepare, "isMarkedUnread")
                    val unreadCountIndex: Int = getColumnIndexOrThrow(prepare, "unreadCount")
                    val isMentionedIndex: Int = getColumnIndexOrThrow(prepare, "isMentioned")
                    val isLowPriorityIndex: Int = getColumnIndexOrThrow(prepare, "isLowPriority")
                    val isArchivedIndex: Int = getColumnIndexOrThrow(prepare, "isArchived")
                    val isMutedIndex: Int = getColumnIndexOrThrow(prepare, "isMuted")
                    val muteReasonsIndex: Int = getColumnIndexOrThrow(prepare, "muteReasons")
                    val isEffectivelyMutedIndex: Int = getColumnIndexOrThrow(prepare, "isEffectivelyMuted")
                    val isPinnedIndex: Int = getColumnIndexOrThrow(prepare, "isPinned")
                    val isInviteIndex: Int = getColumnIndexOrThrow(prepare, "isInvite")
                    val isMessageRequestIndex: Int = getColumnIndexOrThrow(prepare, "isMessageRequest")
                    val hideFromInboxIndex: Int = getColumnIndexOrThrow(prepare, "hideFromInbox")
                    val messageSendStatusIndex: Int = getColumnIndexOrThrow(prepare, "messageSendStatus")
                    val oneToOneIndex: Int = getColumnIndexOrThrow(prepare, "oneToOne")
                    val hasDraftIndex: Int = getColumnIndexOrThrow(prepare, "hasDraft")
                    val hasPendingScheduledSendIndex: Int = getColumnIndexOrThrow(prepare, "hasPendingScheduledSend")
                    val reactionIndex: Int = getColumnIndexOrThrow(prepare, "reaction")
                    val isEncryptedIndex: Int = getColumnIndexOrThrow(prepare, "isEncrypted")
                    val bridgeNameIndex: Int = getColumnIndexOrThrow(prepare, "bridgeName")
                    val isComputedTitleIndex: Int = getColumnIndexOrThrow(prepare, "isComputedTitle")
                    val heroesIndex: Int = getColumnIndexOrThrow(prepare, "heroes")
                    val memberCountIndex: Int = getColumnIndexOrThrow(prepare, "memberCount")
                    val bridgeRoomTypeIndex: Int = getColumnIndexOrThrow(prepare, "bridgeRoomType")
                    val doneUpdatedAtIndex: Int = getColumnIndexOrThrow(prepare, "doneUpdatedAt")
                    val becameReadTsIndex: Int = getColumnIndexOrThrow(prepare, "becameReadTs")
                    val isReadOnlyIndex: Int = getColumnIndexOrThrow(prepare, "isReadOnly")
                    val joinRuleIndex: Int = getColumnIndexOrThrow(prepare, "joinRule")
                    val bridgebotIndex: Int = getColumnIndexOrThrow(prepare, "bridgebot")
                    val bridgeStateSenderIndex: Int = getColumnIndexOrThrow(prepare, "bridgeStateSender")
                    val lastReminderIndex: Int = getColumnIndexOrThrow(prepare, "lastReminder")
                    val currentReminderIndex: Int = getColumnIndexOrThrow(prepare, "currentReminder")
                    val isMergedChatIndex: Int = getColumnIndexOrThrow(prepare, "isMergedChat")
                    val networkIdIndex: Int = getColumnIndexOrThrow(prepare, "network_id")
                    val networkDisplayNameIndex: Int = getColumnIndexOrThrow(prepare, "network_displayName")
                    val networkAvatarUrlIndex: Int = getColumnIndexOrThrow(prepare, "network_avatarUrl")
                    val networkExternalUrlIndex: Int = getColumnIndexOrThrow(prepare, "network_externalUrl")
                    val networkMigratedIndex: Int = getColumnIndexOrThrow(prepare, "network__migrated")
                    val startingPointMessageIdIndex: Int = getColumnIndexOrThrow(prepare, "unread_starting_point_messageId")
                    val startingPointMessageOffsetIndex: Int = getColumnIndexOrThrow(prepare, "unread_starting_point_messageOffset")
                    // Each `step` advances one row until it returns false. A query with no
                    // matching rows skips the loop and yields an empty list.
                    while(prepare.step()) {
                        // The chat id is stored as a 64-bit integer and narrowed with `toInt`, so
                        // values beyond the `Int` range wrap instead of failing.
                        val chatId: Int = prepare.getLong(chatIdIndex).toInt()
                        val roomId: String? = if(prepare.isNull(roomIdIndex)) null else prepare.getText(roomIdIndex)
                        val accountId: String? = if(prepare.isNull(accountIdIndex)) null else prepare.getText(accountIdIndex)
                        val loginId: String? = if(prepare.isNull(loginIdIndex)) null else prepare.getText(loginIdIndex)
                        val lastEventId: String? = if(prepare.isNull(lastEventIdIndex)) null else prepare.getText(lastEventIdIndex)
                        val previewEventOrder: Long? = if(prepare.isNull(previewEventOrderIndex)) null else prepare.getLong(previewEventOrderIndex)
                        val senderEntityId: String? = if(prepare.isNull(senderEntityIdIndex)) null else prepare.getText(senderEntityIdIndex)
                        // `title`, `avatarUrl` and `protocol` are read without a null check,
                        // unlike the nullable text columns around them, because the entity takes
                        // them as non-null strings.
                        val title: String = prepare.getText(titleIndex)
                        val subTitle: String? = if(prepare.isNull(subTitleIndex)) null else prepare.getText(subTitleIndex)
                        val messagePreview: String? = if(prepare.isNull(messagePreviewIndex)) null else prepare.getText(messagePreviewIndex)
                        val imagePreviewMetadata: String? = if(prepare.isNull(imagePreviewMetadataIndex)) null else prepare.getText(imagePreviewMetadataIndex)
                        val senderName: String? = if(prepare.isNull(senderNameIndex)) null else prepare.getText(senderNameIndex)
                        val senderUrl: String? = if(prepare.isNull(senderUrlIndex)) null else prepare.getText(senderUrlIndex)
                        // Flags are stored as integers and any nonzero value counts as true, so 1
                        // and 2 both become true and only 0 becomes false.
                        val senderIsMe: Boolean = prepare.getLong(senderIsMeIndex).toInt() != 0
                        val timestamp: Long? = if(prepare.isNull(timestampIndex)) null else prepare.getLong(timestampIndex)
                        val avatarUrl: String = prepare.getText(avatarUrlIndex)
                        val avatarTintColor: Int = prepare.getLong(avatarTintColorIndex).toInt()
                        val previewIsTranscription: Boolean = prepare.getLong(previewIsTranscriptionIndex).toInt() != 0
                        val protocol: String = prepare.getText(protocolIndex)
                        val isFavorite: Boolean = prepare.getLong(isFavoriteIndex).toInt() != 0
                        val isRead: Boolean = prepare.getLong(isReadIndex).toInt() != 0
                        val isMarkedUnread: Boolean = prepare.getLong(isMarkedUnreadIndex).toInt() != 0
                        val unreadCount: Int = prepare.getLong(unreadCountIndex).toInt()
                        val isMentioned: Boolean = prepare.getLong(isMentionedIndex).toInt() != 0
                        val isLowPriority: Boolean = prepare.getLong(isLowPriorityIndex).toInt() != 0
                        val isArchived: Boolean = prepare.getLong(isArchivedIndex).toInt() != 0
                        val isMuted: Boolean = prepare.getLong(isMutedIndex).toInt() != 0
                        // The raw text, or null when the column is NULL, is handed to
                        // `ChatUtils.decodeJsonList`, which produces the mute reasons list.
                        val muteReasons = ChatUtils.decodeJsonList(if(prepare.isNull(muteReasonsIndex)) null else prepare.getText(muteReasonsIndex))
                        val isEffectivelyMuted: Boolean = prepare.getLong(isEffectivelyMutedIndex).toInt() != 0
                        val isPinned: Boolean = prepare.getLong(isPinnedIndex).toInt() != 0
                        val isInvite: Boolean = prepare.getLong(isInviteIndex).toInt() != 0
                        val isMessageRequest: Boolean = prepare.getLong(isMessageRequestIndex).toInt() != 0
                        val hideFromInbox: Boolean = prepare.getLong(hideFromInboxIndex).toInt() != 0
                        val messageSendStatus: Int? = if(prepare.isNull(messageSendStatusIndex)) null else prepare.getLong(messageSendStatusIndex).toInt()
                        val oneToOne: Boolean = prepare.getLong(oneToOneIndex).toInt() != 0
                        val hasDraft: Boolean = prepare.getLong(hasDraftIndex).toInt() != 0
                        val hasPendingScheduledSend: Boolean = prepare.getLong(hasPendingScheduledSendIndex).toInt() != 0
                        val reaction: String? = if(prepare.isNull(reactionIndex)) null else prepare.getText(reactionIndex)
                        val isEncrypted: Boolean = prepare.getLong(isEncryptedIndex).toInt() != 0
                        val bridgeName: String? = if(prepare.isNull(bridgeNameIndex)) null else prepare.getText(bridgeNameIndex)
                        // This and `isReadOnly` keep three states: NULL gives null, 0 gives false
                        // and any other number gives true. This lets the entity tell "unknown"
                        // apart from "false".
                        val isComputedTitleFlag: Int? = if(prepare.isNull(isComputedTitleIndex)) null else prepare.getLong(isComputedTitleIndex).toInt()
                        val isComputedTitle: Boolean? = if(isComputedTitleFlag != null) isComputedTitleFlag != 0 else null
                        val heroesText: String? = if(prepare.isNull(heroesIndex)) null else prepare.getText(heroesIndex)
                        val heroes = if(heroesText == null) null else converters.deserializeList<com.fenlavel.database.persistent.matrix.rooms.Hero>(heroesText)
                        val memberCount: Long? = if(prepare.isNull(memberCountIndex)) null else prepare.getLong(memberCountIndex)
                        val bridgeRoomType: String? = if(prepare.isNull(bridgeRoomTypeIndex)) null else prepare.getText(bridgeRoomTypeIndex)
                        val doneUpdatedAt: Long? = if(prepare.isNull(doneUpdatedAtIndex)) null else prepare.getLong(doneUpdatedAtIndex)
                        val becameReadTs: Long? = if(prepare.isNull(becameReadTsIndex)) null else prepare.getLong(becameReadTsIndex)
                        val isReadOnlyFlag: Int? = if(prepare.isNull(isReadOnlyIndex)) null else prepare.getLong(isReadOnlyIndex).toInt()
                        val isReadOnly: Boolean? = if(isReadOnlyFlag != null) isReadOnlyFlag != 0 else null
                        val joinRule: String? = if(prepare.isNull(joinRuleIndex)) null else prepare.getText(joinRuleIndex)
                        val bridgebot: String? = if(prepare.isNull(bridgebotIndex)) null else prepare.getText(bridgebotIndex)
                        val bridgeStateSender: String? = if(prepare.isNull(bridgeStateSenderIndex)) null else prepare.getText(bridgeStateSenderIndex)
                        // `lastReminder` is read as a plain `Long` with no null check, while
                        // `currentReminder` below keeps NULL as null.
                        val lastReminder: Long = prepare.getLong(lastReminderIndex)
                        val currentReminder: Long? = if(prepare.isNull(currentReminderIndex)) null else prepare.getLong(currentReminderIndex)
                        val isMergedChat: Boolean = prepare.getLong(isMergedChatIndex).toInt() != 0
                        // The embedded network info is null only when all five prefixed columns
                        // are NULL. For example, a row with only `network_displayName` set still
                        // builds a `NetworkInfo2`, reading the id as text and the migrated value
                        // as an `Int`.
                        val network: NetworkInfo2? =
                            if(prepare.isNull(networkIdIndex) && (prepare.isNull(networkDisplayNameIndex) && prepare.isNull(networkAvatarUrlIndex)) &&
                                (prepare.isNull(networkExternalUrlIndex) && prepare.isNull(networkMigratedIndex))) {
                                null
                            } else {
                                NetworkInfo2(
                                    prepare.getText(networkIdIndex),
                                    if(prepare.isNull(networkDisplayNameIndex)) null else prepare.getText(networkDisplayNameIndex),
                                    if(prepare.isNull(networkAvatarUrlIndex)) null else prepare.getText(networkAvatarUrlIndex),
                                    if(prepare.isNull(networkExternalUrlIndex)) null else prepare.getText(networkExternalUrlIndex),
                                    prepare.getLong(networkMigratedIndex).toInt()
                                )
                            }
                        // The unread starting point follows the same rule for its two prefixed
                        // columns: it is null only when both are NULL. Otherwise the message id
                        // and the narrowed offset are read together.
                        val unreadStartingPoint: CachedStartingPoint? =
                            if(prepare.isNull(startingPointMessageIdIndex) && prepare.isNull(startingPointMessageOffsetIndex)) {
                                null
                            } else {
                                CachedStartingPoint(prepare.getText(startingPointMessageIdIndex), prepare.getLong(startingPointMessageOffsetIndex).toInt())
                            }
                        // Each row becomes one `ChatPreviewEntity`, added in the order the query
                        // returns rows. Any ordering therefore comes from the SQL, not from this
                        // code.
                        arrayList.add(
                            ChatPreviewEntity(
                                chatId = chatId,
                                roomId = roomId,
                                accountId = accountId,
                                loginId = loginId,
                                lastEventId = lastEventId,
                                previewEventOrder = previewEventOrder,
                                senderEntityId = senderEntityId,
                                title = title,
                                subTitle = subTitle,
                                messagePreview = messagePreview,
                                imagePreviewMetadata = imagePreviewMetadata,
                                senderName = senderName,
                                senderUrl = senderUrl,
                                senderIsMe = senderIsMe,
                                timestamp = timestamp,
                                avatarUrl = avatarUrl,
                                avatarTintColor = avatarTintColor,
                                previewIsTranscription = previewIsTranscription,
                                protocol = protocol,
                                isFavorite = isFavorite,
                                isRead = isRead,
                                isMarkedUnread = isMarkedUnread,
                                unreadCount = unreadCount,
                                isMentioned = isMentioned,
                                isLowPriority = isLowPriority,
                                isArchived = isArchived,
                                isMuted = isMuted,
                                muteReasons = muteReasons,
                                isEffectivelyMuted = isEffectivelyMuted,
                                isPinned = isPinned,
                                isInvite = isInvite,
                                isMessageRequest = isMessageRequest,
                                hideFromInbox = hideFromInbox,
                                messageSendStatus = messageSendStatus,
                                oneToOne = oneToOne,
                                hasDraft = hasDraft,
                                hasPendingScheduledSend = hasPendingScheduledSend,
                                reaction = reaction,
                                isEncrypted = isEncrypted,
                                network = network,
                                bridgeName = bridgeName,
                                isComputedTitle = isComputedTitle,
                                heroes = heroes,
                                memberCount = memberCount,
                                bridgeRoomType = bridgeRoomType,
                                doneUpdatedAt = doneUpdatedAt,
                                becameReadTs = becameReadTs,
                                isReadOnly = isReadOnly,
                                joinRule = joinRule,
                                bridgebot = bridgebot,
                                bridgeStateSender = bridgeStateSender,
                                unreadStartingPoint = unreadStartingPoint,
                                lastReminder = lastReminder,
                                currentReminder = currentReminder,
                                isMergedChat = isMergedChat
                            )
                        )
                    }
                    // The list is the branch's result value, produced while the `try` is still
                    // open. It is never null; when no row matched it is simply empty.
                    arrayList
                } finally {
                    // Closing here releases the prepared statement after every path, including a
                    // failure partway through the rows, in which case no partial list is returned.
                    prepare.close()
                }
            }
        }
}
