/*
 * Caches notification-building state for one sync. Room data is keyed by room id string, chat data
 * by a NotificationCacheKey, and sender lookups are shared across chats in Global. All of it sits
 * in mutable maps and objects that code outside this class fills and reads. ForMessage bundles one
 * message's room, chat and global entries.
 */
package com.fenlavel.chat.booper.push

import android.app.Notification
import androidx.core.app.NotificationCompat
import androidx.core.content.pm.ShortcutInfoCompat
import app.chatpreview.ChatPreviewEntity
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderQueryKey
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

/**
 * syncId is the only primary-constructor property, so equals, hashCode and copy look only at it
 * and ignore every cache's contents.
 */
data class NotificationBuilderCache(val syncId: Long) {
    /**
     * Per-chat entries are keyed either by room id string or by numeric chat id (per-room ones by
     * the room id). toString gives short forms for logging.
     */
    sealed interface NotificationCacheKey {
        data class RoomIdKey(val roomId: String) : NotificationCacheKey {
            override fun toString(): String = "RoomId($roomId)"
        }

        data class ChatIdKey(val chatId: Int) : NotificationCacheKey {
            override fun toString(): String = "ChatId($chatId)"
        }
    }

    val chatCache: MutableMap<String, ForRoom> = mutableMapOf()
    val messageCache: MutableMap<NotificationCacheKey, ForChat> = mutableMapOf()
    val global: Global = Global()

    /**
     * senderEntities holds nullable values, so a sender already looked up with no MemberEntity is
     * stored as null, which differs from an absent key.
     */
    data class Global(
        val senderEntities: MutableMap<SenderQueryKey, MemberEntity?> = mutableMapOf(),
        val personCache: MutableMap<SenderQueryKey, NotificationPersonInfo> = mutableMapOf(),
    )

    /**
     * isRoomMuted is a nullable Boolean, so null means unset, separate from false.
     */
    data class ForRoom(
        var roomEntity: BeeperRoomEntity? = null,
        var isRoomMuted: Boolean? = null,
    )

    /**
     * A new chat entry starts with isFullySilent true and every flag false, and its objects stay
     * null until assigned.
     */
    data class ForChat(
        var chatPreviewEntity: ChatPreviewEntity? = null,
        var hasShortcut: Boolean = false,
        var shortcut: ShortcutInfoCompat? = null,
        var messagingStyle: NotificationCompat.MessagingStyle? = null,
        var notification: Notification? = null,
        var pendingNotification: Pair<Int, Notification>? = null,
        var hasMessageDeletions: Boolean = false,
        var isFullyCancelled: Boolean = false,
        var isFullySilent: Boolean = true,
    )

    /**
     * When these are left out, the defaults build fresh ForRoom, ForChat and Global objects that
     * are not linked to the cache's maps, so shared state must be passed in explicitly.
     */
    data class ForMessage(
        val roomId: String,
        val chatId: Int?,
        val room: ForRoom = ForRoom(),
        val chat: ForChat = ForChat(),
        val global: Global = Global(),
    )
}
