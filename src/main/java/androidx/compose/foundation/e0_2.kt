/*
 * Dispatches one Function1 on an integer selector so that a single class can serve as several
 * unrelated callbacks. These callbacks draw a Drawable into a Compose draw scope, look up an
 * image-state holder, navigate, apply a transform to a graphics layer, emit an attachment-picker
 * event, unregister a change delegate, update a search query, and map the rows of a raw Room query
 * into ChatPreviewEntity objects. Each call casts the stored value d and the argument o to the
 * types its case expects, so a mismatched pair fails with ClassCastException. The query case owns
 * the statement it opens and closes it before the built list is returned.
 */
package androidx.compose.foundation

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.chatpreview.CachedStartingPoint
import app.chatpreview.ChatPreviewDaoImpl
import app.chatpreview.ChatPreviewEntity
import app.chat.util.ChatUtils
import com.fenlavel.android.messageformat.getLineBoxes
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2
import com.fenlavel.inbox4.viewmodel.SearchEvent
import com.fenlavel.inbox4.viewmodel.SuggestionPickerViewModel
import com.fenlavel.stickers.StickerViewModelOwner
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.materialkolor.dynamiccolor.ColorSpec2021
import com.materialkolor.dynamiccolor.ToneDeltaPair
import com.materialkolor.dynamiccolor.TonePolarity
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.D2
import converters.deserializeList
import logging.Logger2

// One function object for several callbacks; [c] selects the callback and [d] is its captured value.
class e0_2(@JvmField val d: Any?, @JvmField val c: Int) : Function1<Any?, Any?> {
    /**
     * Builds the raw-query callback. It fixes c at 20, which no branch names, so invoke falls
     * through to the else branch that maps rows into ChatPreviewEntity values.
     */
    constructor(d: androidx.room.RoomRawQuery, dao: ChatPreviewDaoImpl) : this(d, 20)

    /**
     * The result is Unit for every case except two. Case 8 returns whatever holderFor returns, and
     * the else branch returns the ArrayList of entities. Values of c with no branch of their own,
     * such as 5, 7 or 20, all reach the else branch, so d must then be a RoomRawQuery and o a
     * SQLiteConnection.
     */
    override fun invoke(o: Any?): Any? = when (c) {
        0, 1, 3, 4, 6 -> throw IllegalArgumentException("e0_2: cases 0, 1, 3, 4 and 6 are library lambdas (e0_2Library.kt)")
        2 -> { d as Drawable
            o as DrawScope
            // The draw context's canvas is a Compose Canvas. nativeCanvas unwraps it to the
            // platform canvas that Drawable.draw accepts.
            val canvas = o.drawContext.canvas
            // size.packedValue packs width float bits in the high 32 bits and height in the low
            // 32. For example, 100.5 by 50.9 gives bounds 0, 0, 100, 50, since toInt truncates.
            d.setBounds(0, 0, Float.fromBits((o.size.packedValue shr 32).toInt()).toInt(),
                Float.fromBits((o.size.packedValue and 0xffffffffL).toInt()).toInt())
            // Bounds are set before drawing because a Drawable paints inside its bounds. The
            // drawable keeps these bounds after the call returns.
            d.draw(canvas.nativeCanvas)
            Unit
        }
        8 -> { d as InboxViewModel
            o as String
            // Returns the holder for key o instead of Unit. This is the only non-query case that
            // yields a value.
            d.imageStateCache.holderFor(o)
        }
        10 -> { d as BeeperNavigationState
            o as NavigationRoute
            d.navigateTo(o, false)
            Unit
        }
        14 -> { d as TransformState
            o as androidx.compose.ui.graphics.GraphicsLayerScope
            // The same scale goes to both scaleX and scaleY, so the aspect ratio is kept.
            o.scaleX = d.scale
            o.scaleY = d.scale
            // toggledPercent goes straight into alpha, where a graphics layer expects 0 to 1. For
            // example, 0.5 draws the layer at half opacity.
            o.alpha = d.toggledPercent
            Unit
        }
        15 -> { d as AttachmentPickerStateHolder
            o as String
            // Whatever tryEmit returns is discarded, and the lambda still yields Unit.
            d.events.tryEmit(o)
            Unit
        }
        16 -> { d as DataChangeDelegate
            o as HashSet<Any?>
            // The set o is changed in place. Unregistering an absent delegate only logs a message
            // and never throws, so each repeated unregister of the same delegate adds one log
            // line.
            if (!o.contains(d)) {
                val logger = Logger2.shared
                logger.tag("ChangeDelegateRegistry")
                logger.log("Tried to unregister non-registered delegate: $d")
            } else {
                o.remove(d)
            }
            Unit
        }
        17 -> { d as SuggestionPickerViewModel
            o as String
            // The raw query text is wrapped in an UpdateQuery event and handed to onIntent, with
            // no trimming or empty-string check here.
            d.onIntent(SearchEvent.UpdateQuery(o))
            Unit
        }
        else -> { d as androidx.room.RoomRawQuery
            o as androidx.sqlite.SQLiteConnection
            val statement = o.G2(d.sql)
            // The binding function runs on the statement before any column is read, so the query's
            // arguments are bound ahead of the first D2 call.
            d.getBindingFunction().invoke(statement)
            val resultList = ArrayList<ChatPreviewEntity>()
            // The try block covers everything from the column lookups to the last row. The finally
            // block therefore closes the statement whether the loop ends normally or a read,
            // decode or constructor throws. In the failing case the exception propagates and the
            // partly filled list is never returned.
            try {
                // All sixty lookups run once, before the first row is read, and every row below
                // reuses the same sixty indices.
                val columnIndexOrThrow = db_2.G(statement, "chatId")
                val columnIndexOrThrow2 = db_2.G(statement, "roomId")
                val columnIndexOrThrow3 = db_2.G(statement, "accountId")
                val columnIndexOrThrow4 = db_2.G(statement, "loginId")
                val columnIndexOrThrow5 = db_2.G(statement, "lastEventId")
                val columnIndexOrThrow6 = db_2.G(statement, "previewEventOrder")
                val columnIndexOrThrow7 = db_2.G(statement, "senderEntityId")
                val columnIndexOrThrow8 = db_2.G(statement, "title")
                val columnIndexOrThrow9 = db_2.G(statement, "subTitle")
                val columnIndexOrThrow10 = db_2.G(statement, "messagePreview")
                val columnIndexOrThrow11 = db_2.G(statement, "imagePreviewMetadata")
                val columnIndexOrThrow12 = db_2.G(statement, "senderName")
                val columnIndexOrThrow13 = db_2.G(statement, "senderUrl")
                val columnIndexOrThrow14 = db_2.G(statement, "senderIsMe")
                val columnIndexOrThrow15 = db_2.G(statement, "timestamp")
                val columnIndexOrThrow16 = db_2.G(statement, "avatarUrl")
                val columnIndexOrThrow17 = db_2.G(statement, "avatarTintColor")
                val columnIndexOrThrow18 = db_2.G(statement, "previewIsTranscription")
                val columnIndexOrThrow19 = db_2.G(statement, "protocol")
                val columnIndexOrThrow20 = db_2.G(statement, "isFavorite")
                val columnIndexOrThrow21 = db_2.G(statement, "isRead")
                val columnIndexOrThrow22 = db_2.G(statement, "isMarkedUnread")
                val columnIndexOrThrow23 = db_2.G(statement, "unreadCount")
                val columnIndexOrThrow24 = db_2.G(statement, "isMentioned")
                val columnIndexOrThrow25 = db_2.G(statement, "isLowPriority")
                val columnIndexOrThrow26 = db_2.G(statement, "isArchived")
                val columnIndexOrThrow27 = db_2.G(statement, "isMuted")
                val columnIndexOrThrow28 = db_2.G(statement, "muteReasons")
                val columnIndexOrThrow29 = db_2.G(statement, "isEffectivelyMuted")
                val columnIndexOrThrow30 = db_2.G(statement, "isPinned")
                val columnIndexOrThrow31 = db_2.G(statement, "isInvite")
                val columnIndexOrThrow32 = db_2.G(statement, "isMessageRequest")
                val columnIndexOrThrow33 = db_2.G(statement, "hideFromInbox")
                val columnIndexOrThrow34 = db_2.G(statement, "messageSendStatus")
                val columnIndexOrThrow35 = db_2.G(statement, "oneToOne")
                val columnIndexOrThrow36 = db_2.G(statement, "hasDraft")
                val columnIndexOrThrow37 = db_2.G(statement, "hasPendingScheduledSend")
                val columnIndexOrThrow38 = db_2.G(statement, "reaction")
                val columnIndexOrThrow39 = db_2.G(statement, "isEncrypted")
                val columnIndexOrThrow40 = db_2.G(statement, "bridgeName")
                val columnIndexOrThrow41 = db_2.G(statement, "isComputedTitle")
                val columnIndexOrThrow42 = db_2.G(statement, "heroes")
                val columnIndexOrThrow43 = db_2.G(statement, "memberCount")
                val columnIndexOrThrow44 = db_2.G(statement, "bridgeRoomType")
                val columnIndexOrThrow45 = db_2.G(statement, "doneUpdatedAt")
                val columnIndexOrThrow46 = db_2.G(statement, "becameReadTs")
                val columnIndexOrThrow47 = db_2.G(statement, "isReadOnly")
                val columnIndexOrThrow48 = db_2.G(statement, "joinRule")
                val columnIndexOrThrow49 = db_2.G(statement, "bridgebot")
                val columnIndexOrThrow50 = db_2.G(statement, "bridgeStateSender")
                val columnIndexOrThrow51 = db_2.G(statement, "lastReminder")
                val columnIndexOrThrow52 = db_2.G(statement, "currentReminder")
                val columnIndexOrThrow53 = db_2.G(statement, "isMergedChat")
                // The five network_ columns and the two unread_starting_point_ columns feed nested
                // objects rather than top-level entity fields.
                val columnIndexOrThrow54 = db_2.G(statement, "network_id")
                val columnIndexOrThrow55 = db_2.G(statement, "network_displayName")
                val columnIndexOrThrow56 = db_2.G(statement, "network_avatarUrl")
                val columnIndexOrThrow57 = db_2.G(statement, "network_externalUrl")
                val columnIndexOrThrow58 = db_2.G(statement, "network__migrated")
                val columnIndexOrThrow59 = db_2.G(statement, "unread_starting_point_messageId")
                val columnIndexOrThrow60 = db_2.G(statement, "unread_starting_point_messageOffset")
                // Each pass adds one ChatPreviewEntity. If the first D2 call returns false, the
                // list stays empty and an empty list is returned.
                while (statement.D2()) {
                    // getLong followed by toInt keeps only the low 32 bits, so a stored 4294967297
                    // becomes 1. chatId, avatarTintColor, unreadCount and messageSendStatus are
                    // all narrowed this way.
                    val chatId = statement.getLong(columnIndexOrThrow).toInt()
                    // Nullable columns are checked with isNull before reading and give null for
                    // SQL NULL. title, avatarUrl, protocol, lastReminder and the integer flags are
                    // read without that check.
                    val roomId = if (statement.isNull(columnIndexOrThrow2)) null else statement.Z1(columnIndexOrThrow2)
                    val accountId = if (statement.isNull(columnIndexOrThrow3)) null else statement.Z1(columnIndexOrThrow3)
                    val loginId = if (statement.isNull(columnIndexOrThrow4)) null else statement.Z1(columnIndexOrThrow4)
                    val lastEventId = if (statement.isNull(columnIndexOrThrow5)) null else statement.Z1(columnIndexOrThrow5)
                    val previewEventOrder = if (statement.isNull(columnIndexOrThrow6)) null else statement.getLong(columnIndexOrThrow6)
                    val senderEntityId = if (statement.isNull(columnIndexOrThrow7)) null else statement.Z1(columnIndexOrThrow7)
                    val title = statement.Z1(columnIndexOrThrow8)
                    val subTitle = if (statement.isNull(columnIndexOrThrow9)) null else statement.Z1(columnIndexOrThrow9)
                    val messagePreview = if (statement.isNull(columnIndexOrThrow10)) null else statement.Z1(columnIndexOrThrow10)
                    val imagePreviewMetadata = if (statement.isNull(columnIndexOrThrow11)) null else statement.Z1(columnIndexOrThrow11)
                    val senderName = if (statement.isNull(columnIndexOrThrow12)) null else statement.Z1(columnIndexOrThrow12)
                    val senderUrl = if (statement.isNull(columnIndexOrThrow13)) null else statement.Z1(columnIndexOrThrow13)
                    // Flags are true for any nonzero value after narrowing to Int. A stored 1 or 2
                    // gives true and 0 gives false. A stored 4294967296 also gives false, because
                    // its low 32 bits are zero.
                    val senderIsMe = statement.getLong(columnIndexOrThrow14).toInt() != 0
                    val timestamp = if (statement.isNull(columnIndexOrThrow15)) null else statement.getLong(columnIndexOrThrow15)
                    val avatarUrl = statement.Z1(columnIndexOrThrow16)
                    val avatarTintColor = statement.getLong(columnIndexOrThrow17).toInt()
                    val previewIsTranscription = statement.getLong(columnIndexOrThrow18).toInt() != 0
                    val protocol = statement.Z1(columnIndexOrThrow19)
                    val isFavorite = statement.getLong(columnIndexOrThrow20).toInt() != 0
                    val isRead = statement.getLong(columnIndexOrThrow21).toInt() != 0
                    val isMarkedUnread = statement.getLong(columnIndexOrThrow22).toInt() != 0
                    val unreadCount = statement.getLong(columnIndexOrThrow23).toInt()
                    val isMentioned = statement.getLong(columnIndexOrThrow24).toInt() != 0
                    val isLowPriority = statement.getLong(columnIndexOrThrow25).toInt() != 0
                    val isArchived = statement.getLong(columnIndexOrThrow26).toInt() != 0
                    val isMuted = statement.getLong(columnIndexOrThrow27).toInt() != 0
                    // muteReasons is the only column whose possibly null text goes straight to a
                    // decoder. When the column is NULL, ChatUtils.decodeJsonList receives null
                    // itself.
                    val muteReasons = ChatUtils.decodeJsonList(if (statement.isNull(columnIndexOrThrow28)) null else statement.Z1(columnIndexOrThrow28))
                    val isEffectivelyMuted = statement.getLong(columnIndexOrThrow29).toInt() != 0
                    val isPinned = statement.getLong(columnIndexOrThrow30).toInt() != 0
                    val isInvite = statement.getLong(columnIndexOrThrow31).toInt() != 0
                    val isMessageRequest = statement.getLong(columnIndexOrThrow32).toInt() != 0
                    val hideFromInbox = statement.getLong(columnIndexOrThrow33).toInt() != 0
                    val messageSendStatus = if (statement.isNull(columnIndexOrThrow34)) null else statement.getLong(columnIndexOrThrow34).toInt()
                    val oneToOne = statement.getLong(columnIndexOrThrow35).toInt() != 0
                    val hasDraft = statement.getLong(columnIndexOrThrow36).toInt() != 0
                    val hasPendingScheduledSend = statement.getLong(columnIndexOrThrow37).toInt() != 0
                    val reaction = if (statement.isNull(columnIndexOrThrow38)) null else statement.Z1(columnIndexOrThrow38)
                    val isEncrypted = statement.getLong(columnIndexOrThrow39).toInt() != 0
                    val bridgeName = if (statement.isNull(columnIndexOrThrow40)) null else statement.Z1(columnIndexOrThrow40)
                    // isComputedTitle and isReadOnly have three states. NULL gives null; otherwise
                    // they follow the same nonzero rule as the other flags.
                    val isComputedTitle = if (statement.isNull(columnIndexOrThrow41)) null else statement.getLong(columnIndexOrThrow41).toInt() != 0
                    val heroesString = if (statement.isNull(columnIndexOrThrow42)) null else statement.Z1(columnIndexOrThrow42)
                    // deserializeList runs only for non-null text, so a NULL heroes column leaves
                    // heroes null.
                    val parseHeroesString = heroesString?.let { deserializeList<Hero>(it) }
                    val memberCount = if (statement.isNull(columnIndexOrThrow43)) null else statement.getLong(columnIndexOrThrow43)
                    val bridgeRoomType = if (statement.isNull(columnIndexOrThrow44)) null else statement.Z1(columnIndexOrThrow44)
                    val doneUpdatedAt = if (statement.isNull(columnIndexOrThrow45)) null else statement.getLong(columnIndexOrThrow45)
                    val becameReadTs = if (statement.isNull(columnIndexOrThrow46)) null else statement.getLong(columnIndexOrThrow46)
                    val isReadOnly = if (statement.isNull(columnIndexOrThrow47)) null else statement.getLong(columnIndexOrThrow47).toInt() != 0
                    val joinRule = if (statement.isNull(columnIndexOrThrow48)) null else statement.Z1(columnIndexOrThrow48)
                    val bridgebot = if (statement.isNull(columnIndexOrThrow49)) null else statement.Z1(columnIndexOrThrow49)
                    val bridgeStateSender = if (statement.isNull(columnIndexOrThrow50)) null else statement.Z1(columnIndexOrThrow50)
                    // lastReminder is read as a plain Long with no isNull check, while
                    // currentReminder below is nullable.
                    val lastReminder = statement.getLong(columnIndexOrThrow51)
                    val currentReminder = if (statement.isNull(columnIndexOrThrow52)) null else statement.getLong(columnIndexOrThrow52)
                    val isMergedChat = statement.getLong(columnIndexOrThrow53).toInt() != 0
                    // A NetworkInfo2 is built when at least one of the five network columns is
                    // non-null. For example, a row with only network_displayName set still gets an
                    // object, with its id and _migrated values read without an isNull check. Only
                    // when all five columns are NULL is network null.
                    val nullCheckNetwork = if (!statement.isNull(columnIndexOrThrow54) || !statement.isNull(columnIndexOrThrow55) || !statement.isNull(columnIndexOrThrow56) || !statement.isNull(columnIndexOrThrow57) || !statement.isNull(columnIndexOrThrow58)) {
                        NetworkInfo2(statement.Z1(columnIndexOrThrow54), if (statement.isNull(columnIndexOrThrow55)) null else statement.Z1(columnIndexOrThrow55), if (statement.isNull(columnIndexOrThrow56)) null else statement.Z1(columnIndexOrThrow56), if (statement.isNull(columnIndexOrThrow57)) null else statement.Z1(columnIndexOrThrow57), statement.getLong(columnIndexOrThrow58).toInt())
                    } else null
                    // The unread starting point follows the same rule. Either of the two columns
                    // being non-null creates a CachedStartingPoint, whose offset is narrowed to
                    // Int, and both being NULL gives null.
                    val cachedStartingPoint = if (!statement.isNull(columnIndexOrThrow59) || !statement.isNull(columnIndexOrThrow60)) {
                        CachedStartingPoint(statement.Z1(columnIndexOrThrow59), statement.getLong(columnIndexOrThrow60).toInt())
                    } else null

                    // Named arguments map each local to its entity field. network and
                    // unreadStartingPoint take the nested objects built above, and heroes takes
                    // the parsed list.
                    resultList.add(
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
                            network = nullCheckNetwork,
                            bridgeName = bridgeName,
                            isComputedTitle = isComputedTitle,
                            heroes = parseHeroesString,
                            memberCount = memberCount,
                            bridgeRoomType = bridgeRoomType,
                            doneUpdatedAt = doneUpdatedAt,
                            becameReadTs = becameReadTs,
                            isReadOnly = isReadOnly,
                            joinRule = joinRule,
                            bridgebot = bridgebot,
                            bridgeStateSender = bridgeStateSender,
                            unreadStartingPoint = cachedStartingPoint,
                            lastReminder = lastReminder,
                            currentReminder = currentReminder,
                            isMergedChat = isMergedChat
                        ))
                }
            } finally {
                statement.close()
            }

            // Returned as the callback's Any? result, with rows in the order the loop read them.
            resultList
        }
    }
}
