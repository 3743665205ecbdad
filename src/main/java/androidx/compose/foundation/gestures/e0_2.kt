package androidx.compose.foundation.gestures

import app.media.util.StringListConverter
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.database.persistent.messages.PollResponseEntity
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant
import app.chat.util.MuteReasonsConverter
import io.l_2
import kotlin.text.Regex
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDao2
import app.chatpreview.ChatPreviewEntity
import v2.AttachmentEntity

/**
 * Each value of c selects one branch of invoke. Any c outside 0..27 falls through to the else
 * branch, which reads the ChatPreview table.
 */
class e0_2(val c: Int) : l_2<Any?, Any?> {

    /**
     * The dao argument is ignored. c is fixed at 28, which matches no numbered branch, so invoke
     * always runs the else branch.
     */
    constructor(dao: ChatPreviewDao2) : this(28)

    /**
     * Every branch casts p1 first, so an argument of the wrong type throws ClassCastException
     * before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        return when(c) {
            0 -> {
                val pointerEvent = p1 as y1.c_2
                Unit
            }
            1 -> {
                val scope = p1 as androidx.compose.ui.layout.n1_2.a_2
                Unit
            }
            2 -> {
                // p1 is compared with the boxed Ints 0 and 1 only. Any other value, including null
                // or a non-Int, yields UnitType(0x0L).
                if (p1 == 0) z2.UnitType(0x200000000L)
                else if (p1 == 1) z2.UnitType(0x100000000L)
                else z2.UnitType(0x0L)
            }
            3 -> {
                // At least nine elements are needed; a shorter list throws
                // IndexOutOfBoundsException.
                val list = p1 as List<Any?>

                val color = if (list[0] != null) androidx.compose.ui.text.b0_2.s.d.invoke(list[0]) as v2.AlignmentValue else null
                // A null list[0] leaves color null and the !! throws NullPointerException. Indexes
                // 1, 2, 6 and 7 behave the same way.
                val colorValue = color!!.value

                val spanStyle = if (list[1] != null) androidx.compose.ui.text.b0_2.t.d.invoke(list[1]) as AttachmentEntity else null
                val attachment = spanStyle!!.value

                val unitTypes = z2.UnitValue.types
                val fontSize = if (list[2] != null) androidx.compose.ui.text.b0_2.x.d.invoke(list[2]) as z2.UnitValue else null
                val saveableValue = fontSize!!.packed

                val fontWeightIndex = v2.IndentValue.DEFAULT
                // For indexes 3, 4, 5 and 8, false counts as absent just like null, and null is
                // passed on to the constructor.
                val fontWeightValue =
                    if (list[3] == false || list[3] == null) null
                    else (androidx.compose.ui.text.b0_2.m.d as l_2<Any?, Any?>).invoke(list[3]) as v2.IndentValue

                val fontFamilyIndex = androidx.compose.ui.text.v_2.c
                val fontFamilyValue =
                    if (list[4] == false || list[4] == null) null
                    else (androidx.compose.ui.text.d0_2.a.d as l_2<Any?, Any?>).invoke(list[4]) as androidx.compose.ui.text.v_2

                val lineHeightDefault = v2.LineHeightSettings.DEFAULT
                val lineHeightValue =
                    if (list[5] == false || list[5] == null) null
                    else (androidx.compose.ui.text.b0_2.C.d as l_2<Any?, Any?>).invoke(list[5]) as v2.LineHeightSettings

                val lineBreak =
                    if (list[6] == false || list[6] == null) null
                    else (androidx.compose.ui.text.d0_2.c.d as l_2<Any?, Any?>).invoke(list[6]) as v2.BreakValue
                // Index 6 is read like index 3, but its result is then dereferenced with !!, so a
                // false or null there throws.
                val lineBreakValue = lineBreak!!.value

                val hyphens = if (list[7] != null) androidx.compose.ui.text.b0_2.u.d.invoke(list[7]) as v2.HyphenationValue else null
                val hyphensValue = hyphens!!.value

                val motionValue =
                    if (list[8] == false || list[8] == null) null
                    else (androidx.compose.ui.text.d0_2.d.d as l_2<Any?, Any?>).invoke(list[8]) as v2.MotionValue

                // The arguments are positional, so this order must follow the parameter order of
                // s.
                androidx.compose.ui.text.s(
                    colorValue, attachment, saveableValue, fontWeightValue, fontFamilyValue,
                    lineHeightValue, lineBreakValue, hyphensValue, motionValue
                )
            }
            4 -> {
                val builder = p1 as aq.d_2
                builder.l = true
                builder.c = true
                builder.d = true
                builder.a = true
                builder.b = false
                Unit
            }
            5 -> {
                val config = p1 as io.ktor.client.plugins.y_2.a_2
                // The same fixed string is assigned on every call, overwriting any earlier value
                // of config.a.
                config.a = "WhatsApp/2"
                Unit
            }
            6 -> {
                // The cast only checks that p1 is an Int; every index gets the same key.
                p1 as Int
                "inbox_list_item"
            }
            7 -> {
                val entry = p1 as Map.Entry<*, *>
                entry.key
            }
            8 -> {
                val room = p1 as BeeperRoomEntity
                room.id
            }
            // Integer division truncates toward zero: 7 gives 1 and -7 gives -1.
            9 -> (p1 as Int) / 4
            10 -> {
                // Only the type is checked; the string itself is not used.
                p1 as String
                Unit
            }
            11 -> {
                val response = p1 as PollResponseEntity
                response.key
            }
            12 -> {
                val scope = p1 as androidx.compose.foundation.lazy.grid.w_2
                val span = io.sentry.config.b_2.g(scope.a())
                androidx.compose.foundation.lazy.grid.c_2(span)
            }
            13 -> {
                val connection = p1 as z7.a_2
                // Lists table names in name order. LIKE in SQLite treats _ as a single-character
                // wildcard and is case-insensitive for ASCII, so '%_FTS%' drops any name with at
                // least one character before "fts" in any case. The sqlite_ pattern likewise
                // matches "sqlite" followed by any character.
                val statement = connection.G2("\n        SELECT name\n        FROM sqlite_master\n        WHERE type = 'table'\n          AND name NOT LIKE 'sqlite_%'\n          AND name NOT LIKE '%_FTS%'\n          AND name != 'room_master_table'\n          AND name != 'android_metadata'\n        ORDER BY name\n        ")
                // finally closes the statement even when reading a row throws.
                try {
                    val names = ArrayList<String>()
                    while (statement.D2()) {
                        // Column 0 is the only selected column, name.
                        names.add(statement.Z1(0))
                    }
                    names
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val match = p1 as kotlin.text.j
                Regex.Companion.a(match.value)
            }
            15 -> {
                val scheme = p1 as DynamicScheme
                // Returns 60.0 when scheme.c is true and 50.0 otherwise.
                if (scheme.c) 60.0 else 50.0
            }
            16 -> {
                p1 as DynamicScheme
                // Returns the same four values as branch 20.
                com.materialkolor.dynamiccolor.f1_2(4.5, 7.0, 11.0, 21.0)
            }
            17 -> {
                val scheme = p1 as DynamicScheme
                if (scheme.c) 80.0 else 30.0
            }
            18 -> {
                val scheme = p1 as DynamicScheme
                scheme.k
            }
            19 -> {
                val scheme = p1 as DynamicScheme
                scheme.h
            }
            20 -> {
                p1 as DynamicScheme
                com.materialkolor.dynamiccolor.f1_2(4.5, 7.0, 11.0, 21.0)
            }
            21 -> {
                val scheme = p1 as DynamicScheme
                // factor stays 1.0 for phone variants other than NEUTRAL, TONAL_SPOT and
                // EXPRESSIVE. Non-phone platforms always get 1.0.
                var factor = 1.0
                if (scheme.j == DynamicScheme.Platform.PHONE) {
                    val variant = scheme.b
                    if (variant == Variant.NEUTRAL) {
                        factor = 2.2
                    } else if (variant == Variant.TONAL_SPOT) {
                        factor = 1.7
                    } else if (variant == Variant.EXPRESSIVE) {
                        // Gives 3.0 when scheme.h.c.b() and scheme.c are both true, 2.3 when only
                        // the first is true, and 1.6 otherwise.
                        factor = if (scheme.h.c.b()) (if (scheme.c) 3.0 else 2.3) else 1.6
                    }
                    factor
                } else {
                    1.0
                }
            }
            22 -> {
                val scheme = p1 as DynamicScheme
                scheme.f
            }
            23 -> {
                val scheme = p1 as DynamicScheme
                // NEUTRAL always gets a fixed 85.0. Other variants pass scheme.f with the bounds
                // 0.0 and 90.0.
                if (scheme.b == Variant.NEUTRAL) 85.0
                else com.materialkolor.dynamiccolor.d1_2.a_2.g(scheme.f, 0.0, 90.0)
            }
            24 -> {
                val scheme = p1 as DynamicScheme
                // Phone uses 4.5; every other platform uses 7.0.
                if (scheme.j == DynamicScheme.Platform.PHONE) com.materialkolor.dynamiccolor.d1_2.a_2.a(4.5)
                else com.materialkolor.dynamiccolor.d1_2.a_2.a(7.0)
            }
            25 -> {
                val scheme = p1 as DynamicScheme
                // Returns null off phone, and also on phone when scheme.d is zero or negative.
                if (scheme.j == DynamicScheme.Platform.PHONE && scheme.d > 0.0) com.materialkolor.dynamiccolor.d1_2.a_2.a(1.5)
                else null
            }
            26 -> {
                val scheme = p1 as DynamicScheme
                scheme.f
            }
            27 -> {
                // ':' is the character right after '9', so only ASCII '0' to '9' pass. Digits from
                // other scripts return false.
                val charValue = p1 as Char
                '0' <= charValue && charValue < ':'
            }
            else -> {
                val connection = p1 as z7.a_2
                // Columns are looked up by name below, so the column order of SELECT * does not
                // matter.
                val statement = connection.G2("SELECT * FROM ChatPreview")
                try {
                    val chatIdIndex = db_2.G(statement, "chatId")
                    val roomIdIndex = db_2.G(statement, "roomId")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val loginIdIndex = db_2.G(statement, "loginId")
                    val lastEventIdIndex = db_2.G(statement, "lastEventId")
                    val previewEventOrderIndex = db_2.G(statement, "previewEventOrder")
                    val senderEntityIdIndex = db_2.G(statement, "senderEntityId")
                    val titleIndex = db_2.G(statement, "title")
                    val subTitleIndex = db_2.G(statement, "subTitle")
                    val messagePreviewIndex = db_2.G(statement, "messagePreview")
                    val imagePreviewMetadataIndex = db_2.G(statement, "imagePreviewMetadata")
                    val senderNameIndex = db_2.G(statement, "senderName")
                    val senderUrlIndex = db_2.G(statement, "senderUrl")
                    val senderIsMeIndex = db_2.G(statement, "senderIsMe")
                    val timestampIndex = db_2.G(statement, "timestamp")
                    val avatarUrlIndex = db_2.G(statement, "avatarUrl")
                    val avatarTintColorIndex = db_2.G(statement, "avatarTintColor")
                    val previewIsTranscriptionIndex = db_2.G(statement, "previewIsTranscription")
                    val protocolIndex = db_2.G(statement, "protocol")
                    val isFavoriteIndex = db_2.G(statement, "isFavorite")
                    val isReadIndex = db_2.G(statement, "isRead")
                    val isMarkedUnreadIndex = db_2.G(statement, "isMarkedUnread")
                    val unreadCountIndex = db_2.G(statement, "unreadCount")
                    val isMentionedIndex = db_2.G(statement, "isMentioned")
                    val isLowPriorityIndex = db_2.G(statement, "isLowPriority")
                    val isArchivedIndex = db_2.G(statement, "isArchived")
                    val isMutedIndex = db_2.G(statement, "isMuted")
                    val muteReasonsIndex = db_2.G(statement, "muteReasons")
                    val isEffectivelyMutedIndex = db_2.G(statement, "isEffectivelyMuted")
                    val isPinnedIndex = db_2.G(statement, "isPinned")
                    val isInviteIndex = db_2.G(statement, "isInvite")
                    val isMessageRequestIndex = db_2.G(statement, "isMessageRequest")
                    val hideFromInboxIndex = db_2.G(statement, "hideFromInbox")
                    val messageSendStatusIndex = db_2.G(statement, "messageSendStatus")
                    val oneToOneIndex = db_2.G(statement, "oneToOne")
                    val hasDraftIndex = db_2.G(statement, "hasDraft")
                    val hasPendingScheduledSendIndex = db_2.G(statement, "hasPendingScheduledSend")
                    val reactionIndex = db_2.G(statement, "reaction")
                    val isEncryptedIndex = db_2.G(statement, "isEncrypted")
                    val bridgeNameIndex = db_2.G(statement, "bridgeName")
                    val isComputedTitleIndex = db_2.G(statement, "isComputedTitle")
                    val heroesIndex = db_2.G(statement, "heroes")
                    val memberCountIndex = db_2.G(statement, "memberCount")
                    val bridgeRoomTypeIndex = db_2.G(statement, "bridgeRoomType")
                    val doneUpdatedAtIndex = db_2.G(statement, "doneUpdatedAt")
                    val becameReadTsIndex = db_2.G(statement, "becameReadTs")
                    val isReadOnlyIndex = db_2.G(statement, "isReadOnly")
                    val joinRuleIndex = db_2.G(statement, "joinRule")
                    val bridgebotIndex = db_2.G(statement, "bridgebot")
                    val bridgeStateSenderIndex = db_2.G(statement, "bridgeStateSender")
                    val lastReminderIndex = db_2.G(statement, "lastReminder")
                    val currentReminderIndex = db_2.G(statement, "currentReminder")
                    val isMergedChatIndex = db_2.G(statement, "isMergedChat")
                    val networkIdIndex = db_2.G(statement, "network_id")
                    val networkDisplayNameIndex = db_2.G(statement, "network_displayName")
                    val networkAvatarUrlIndex = db_2.G(statement, "network_avatarUrl")
                    val networkExternalUrlIndex = db_2.G(statement, "network_externalUrl")
                    val networkMigratedIndex = db_2.G(statement, "network__migrated")
                    val startingPointMessageIdIndex = db_2.G(statement, "unread_starting_point_messageId")
                    val startingPointMessageOffsetIndex = db_2.G(statement, "unread_starting_point_messageOffset")
                    val data = ArrayList<ChatPreviewEntity>()
                    while (statement.D2()) {
                        // The Long is narrowed to Int, so a value outside the Int range wraps.
                        val chatId = statement.getLong(chatIdIndex).toInt()
                        val roomId = if (statement.isNull(roomIdIndex)) null else statement.Z1(roomIdIndex)
                        val accountId = if (statement.isNull(accountIdIndex)) null else statement.Z1(accountIdIndex)
                        val loginId = if (statement.isNull(loginIdIndex)) null else statement.Z1(loginIdIndex)
                        val lastEventId = if (statement.isNull(lastEventIdIndex)) null else statement.Z1(lastEventIdIndex)
                        val previewEventOrder = if (statement.isNull(previewEventOrderIndex)) null else statement.getLong(previewEventOrderIndex)
                        val senderEntityId = if (statement.isNull(senderEntityIdIndex)) null else statement.Z1(senderEntityIdIndex)
                        // title, avatarUrl and protocol are read without a null check and are
                        // treated as required columns.
                        val title = statement.Z1(titleIndex)
                        val subTitle = if (statement.isNull(subTitleIndex)) null else statement.Z1(subTitleIndex)
                        val messagePreview = if (statement.isNull(messagePreviewIndex)) null else statement.Z1(messagePreviewIndex)
                        val imagePreviewMetadata = if (statement.isNull(imagePreviewMetadataIndex)) null else statement.Z1(imagePreviewMetadataIndex)
                        val senderName = if (statement.isNull(senderNameIndex)) null else statement.Z1(senderNameIndex)
                        val senderUrl = if (statement.isNull(senderUrlIndex)) null else statement.Z1(senderUrlIndex)
                        // Flags are stored as integers and any non-zero value means true. Because
                        // toInt() runs first, a stored 0x100000000 truncates to 0 and reads as
                        // false.
                        val senderIsMe = statement.getLong(senderIsMeIndex).toInt() != 0
                        val timestamp = if (statement.isNull(timestampIndex)) null else statement.getLong(timestampIndex)
                        val avatarUrl = statement.Z1(avatarUrlIndex)
                        val avatarTintColor = statement.getLong(avatarTintColorIndex).toInt()
                        val previewIsTranscription = statement.getLong(previewIsTranscriptionIndex).toInt() != 0
                        val protocol = statement.Z1(protocolIndex)
                        val isFavorite = statement.getLong(isFavoriteIndex).toInt() != 0
                        val isRead = statement.getLong(isReadIndex).toInt() != 0
                        val isMarkedUnread = statement.getLong(isMarkedUnreadIndex).toInt() != 0
                        val unreadCount = statement.getLong(unreadCountIndex).toInt()
                        val isMentioned = statement.getLong(isMentionedIndex).toInt() != 0
                        val isLowPriority = statement.getLong(isLowPriorityIndex).toInt() != 0
                        val isArchived = statement.getLong(isArchivedIndex).toInt() != 0
                        val isMuted = statement.getLong(isMutedIndex).toInt() != 0
                        // A NULL column reaches the converter as null rather than being skipped.
                        val muteReasons = MuteReasonsConverter.toList(if (statement.isNull(muteReasonsIndex)) null else statement.Z1(muteReasonsIndex))
                        val isEffectivelyMuted = statement.getLong(isEffectivelyMutedIndex).toInt() != 0
                        val isPinned = statement.getLong(isPinnedIndex).toInt() != 0
                        val isInvite = statement.getLong(isInviteIndex).toInt() != 0
                        val isMessageRequest = statement.getLong(isMessageRequestIndex).toInt() != 0
                        val hideFromInbox = statement.getLong(hideFromInboxIndex).toInt() != 0
                        // Nullable integer: NULL stays null instead of becoming 0.
                        val messageSendStatus: Int? = if (statement.isNull(messageSendStatusIndex)) null else statement.getLong(messageSendStatusIndex).toInt()
                        val oneToOne = statement.getLong(oneToOneIndex).toInt() != 0
                        val hasDraft = statement.getLong(hasDraftIndex).toInt() != 0
                        val hasPendingScheduledSend = statement.getLong(hasPendingScheduledSendIndex).toInt() != 0
                        val reaction = if (statement.isNull(reactionIndex)) null else statement.Z1(reactionIndex)
                        val isEncrypted = statement.getLong(isEncryptedIndex).toInt() != 0
                        val bridgeName = if (statement.isNull(bridgeNameIndex)) null else statement.Z1(bridgeNameIndex)
                        // Tri-state flag: NULL stays null, 0 is false, and anything else is true.
                        val computedTitleFlag: Int? = if (statement.isNull(isComputedTitleIndex)) null else statement.getLong(isComputedTitleIndex).toInt()
                        val isComputedTitle = if (computedTitleFlag != null) computedTitleFlag != 0 else null
                        val heroesText = if (statement.isNull(heroesIndex)) null else statement.Z1(heroesIndex)
                        // The converter runs only for non-null text; a NULL column gives null
                        // heroes.
                        val heroes = if (heroesText == null) null else StringListConverter.toList(heroesText)
                        val memberCount = if (statement.isNull(memberCountIndex)) null else statement.getLong(memberCountIndex)
                        val bridgeRoomType = if (statement.isNull(bridgeRoomTypeIndex)) null else statement.Z1(bridgeRoomTypeIndex)
                        val doneUpdatedAt = if (statement.isNull(doneUpdatedAtIndex)) null else statement.getLong(doneUpdatedAtIndex)
                        val becameReadTs = if (statement.isNull(becameReadTsIndex)) null else statement.getLong(becameReadTsIndex)
                        val readOnlyFlag: Int? = if (statement.isNull(isReadOnlyIndex)) null else statement.getLong(isReadOnlyIndex).toInt()
                        val isReadOnly = if (readOnlyFlag != null) readOnlyFlag != 0 else null
                        val joinRule = if (statement.isNull(joinRuleIndex)) null else statement.Z1(joinRuleIndex)
                        val bridgebot = if (statement.isNull(bridgebotIndex)) null else statement.Z1(bridgebotIndex)
                        val bridgeStateSender = if (statement.isNull(bridgeStateSenderIndex)) null else statement.Z1(bridgeStateSenderIndex)
                        // lastReminder has no null check, unlike currentReminder below.
                        val lastReminder = statement.getLong(lastReminderIndex)
                        val currentReminder = if (statement.isNull(currentReminderIndex)) null else statement.getLong(currentReminderIndex)
                        val isMergedChat = statement.getLong(isMergedChatIndex).toInt() != 0
                        // The embedded network is absent only when all of its columns are null
                        val network = if (statement.isNull(networkIdIndex) && statement.isNull(networkDisplayNameIndex) &&
                            statement.isNull(networkAvatarUrlIndex) && statement.isNull(networkExternalUrlIndex) &&
                            statement.isNull(networkMigratedIndex)
                        ) {
                            null
                        } else {
                            // Once any network column is non-null, network_id and
                            // network__migrated are read as required even if they themselves are
                            // NULL.
                            val networkId = statement.Z1(networkIdIndex)
                            val networkDisplayName = if (statement.isNull(networkDisplayNameIndex)) null else statement.Z1(networkDisplayNameIndex)
                            val networkAvatarUrl = if (statement.isNull(networkAvatarUrlIndex)) null else statement.Z1(networkAvatarUrlIndex)
                            val networkExternalUrl = if (statement.isNull(networkExternalUrlIndex)) null else statement.Z1(networkExternalUrlIndex)
                            val networkMigrated = statement.getLong(networkMigratedIndex).toInt()
                            NetworkInfo2(networkId, networkDisplayName, networkAvatarUrl, networkExternalUrl, networkMigrated)
                        }
                        // The starting point is null only when both columns are NULL. If either
                        // one is set, both are read.
                        val startingPoint = if (statement.isNull(startingPointMessageIdIndex) && statement.isNull(startingPointMessageOffsetIndex)) {
                            null
                        } else {
                            val messageId = statement.Z1(startingPointMessageIdIndex)
                            val messageOffset = statement.getLong(startingPointMessageOffsetIndex).toInt()
                            CachedStartingPoint(messageId, messageOffset)
                        }
                        // The arguments are positional, so this order must follow the
                        // ChatPreviewEntity constructor exactly.
                        data.add(
                            ChatPreviewEntity(
                                chatId, roomId, accountId, loginId, lastEventId, previewEventOrder, senderEntityId,
                                title, subTitle, messagePreview, imagePreviewMetadata, senderName, senderUrl, senderIsMe,
                                timestamp, avatarUrl, avatarTintColor, previewIsTranscription, protocol, isFavorite,
                                isRead, isMarkedUnread, unreadCount, isMentioned, isLowPriority, isArchived, isMuted,
                                muteReasons, isEffectivelyMuted, isPinned, isInvite, isMessageRequest, hideFromInbox,
                                messageSendStatus, oneToOne, hasDraft, hasPendingScheduledSend, reaction, isEncrypted,
                                network, bridgeName, isComputedTitle, heroes, memberCount, bridgeRoomType, doneUpdatedAt,
                                becameReadTs, isReadOnly, joinRule, bridgebot, bridgeStateSender, startingPoint,
                                lastReminder, currentReminder, isMergedChat
                            )
                        )
                    }
                    data
                } finally {
                    // The statement is closed on every path, including when mapping a row throws.
                    statement.close()
                }
            }
        }
    }

}
