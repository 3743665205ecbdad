/*
 * Builds and rebuilds Android notifications for chat messages, chat bubbles, reminders and
 * suppressed bubbles, on the channels "MESSAGES_5", "URGENT" and "REMINDERS". buildNotification
 * merges a new message into the active notification for the same id, using a
 * NotificationBuilderCache entry that holds that chat's last notification, messaging style,
 * shortcut and chat preview, so repeated calls build on one state instead of re-reading the
 * system. Message ids, room ids and room avatar URIs are kept in the notification extras, which
 * removeMessageFromNotification reads back to drop a single message. Sender Person objects come
 * from getPersonBuilder, which may enqueue an avatar download through WorkManager. Every
 * notification built here gets a delete intent to NotificationBroadcastReceiver carrying a debug
 * string.
 */
package com.fenlavel.chat.booper.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.chatpreview.ChatPreviewDao
import coil3.ImageLoader
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BubbleActivity
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.core.contacts.toAndroidPerson
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.members.SenderQueryKey
import com.fenlavel.database.persistent.matrix.members.MemberEntity.Companion.displayNameOrDefault
import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import files.FileUtils
import kotlin.LazyThreadSafetyMode
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.json.Serializers
import app.storage.KeyValueStore

class NotificationBuilder(
    val context: Context,
    val roomActions: ChatPreviewDao,
    val memberRepository: SenderDao,
    val mediaStore: AttachmentRepository,
    val imageLoader: ImageLoader,
    val shortcutRepository: KeyValueStore,
    val dataStore: BooperDataStore,
    val chatRepository: AlwaysNotifyDao
) : KoinComponent {
    /**
     * Resolved on the first findActiveNotification call; a plain lazy, so the initializer is
     * synchronized by default.
     */
    val notificationManagerLazy = lazy {
        context.getSystemService(
            NotificationManager::class.java
        )
    }
    /**
     * Because this is a delegated `by lazy` property, reading it yields the WorkerlessManager
     * itself, fetched from Koin on first use, which is when checkAvatarCachedOrEnqueueDownload
     * launches a download.
     */
    val workerlessManagerLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WorkerlessManager>()
    }

    fun createBubbleIntent(chatId: String): PendingIntent {
        Logger2.tag("NotificationBuilder")
        Logger2.debug("bubbleContentIntent for $chatId")

        // The request code is the current time in milliseconds narrowed to Int, so bubble intents
        // created at different moments get different request codes.
        val requestCode = (System.currentTimeMillis()).toInt()
        val intent = Intent(context, BubbleActivity::class.java).apply {
            putExtra("chat_id", chatId)
            // `+=` adds the two launch flags to whatever flags the new Intent already has.
            flags += (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    suspend fun buildBubbleNotification(roomId: String): Notification {
        // The shortcut is looked up by the room id itself, unlike buildNotification, which looks
        // it up by the notification id.
        val shortcut = shortcutRepository.getValue(roomId) as ShortcutInfoCompat?
        val bubbleSelf = Person.Builder().apply {
            setName(context.getString(R.string.notification_bubble_chat_name))
            // A placeholder self-person used only to carry one message in the style below; no real
            // member is looked up.
            setKey("fake")
        }.build()
        // `also`, not `apply`: a Style's own apply(builder) member would take the block.
        val bubbleMessage = NotificationCompat.MessagingStyle(bubbleSelf).also {
            it.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    context.getString(R.string.notification_bubble_chat_message),
                    System.currentTimeMillis(),
                    bubbleSelf
                )
            )
        }

        val builder = NotificationCompat.Builder(context, "MESSAGES_5").apply {
            setSmallIcon(R.drawable.app_icon_small)
            setContentIntent(createMainActivityIntent(roomId))
            setContentText(context.getString(R.string.notification_bubble_chat_message))
            setOnlyAlertOnce(false)
            setColor(context.getColor(R.color.notification_tint))
            setStyle(bubbleMessage)
            setDeleteIntent(createDeleteIntent("BUBBLE_NOTIF($roomId)"))
            shortcut?.let { groupSummaryShortcut ->
                setShortcutInfo(groupSummaryShortcut)
                Logger2.tag("NotificationBuilder")
                Logger2.debug("setShortcutInfo")
                // Bubble metadata is only attached on API 30 and up, and only when the stored
                // shortcut has an icon to show as the bubble.
                if (Build.VERSION.SDK_INT >= 30 && groupSummaryShortcut.icon != null) {
                    val bubbleIntent = this@NotificationBuilder.createBubbleIntent(roomId)
                    val bubbleMetadata = NotificationCompat.BubbleMetadata.Builder(
                        bubbleIntent,
                        groupSummaryShortcut.icon
                    )
                        .setDesiredHeight(Int.MAX_VALUE)
                        .setAutoExpandBubble(true)
                        .build()
                    Logger2.tag("NotificationBuilder")
                    Logger2.debug("setBubbleData")
                    setBubbleMetadata(bubbleMetadata)
                }
            }
        }

        return builder.build()
    }

    suspend fun buildNotification(
        roomId: String,
        notificationId: Int?,
        messageId: String,
        roomName: String?,
        timestamp: Int,
        senderId: SenderQueryKey,
        directReplySenderId: SenderQueryKey,
        eventTime: Long,
        content: NotificationContent?,
        groupConversation: Boolean,
        lastMsgSentByMe: Boolean,
        canAlert: Boolean = false,
        isEditMessage: Boolean = false,
        messageNotificationState: NotificationBuilderCache.ForMessage =
            NotificationBuilderCache.ForMessage(roomId, notificationId),
    ): Notification? {
        val cache = messageNotificationState.chat
        var oldNotification = cache.notification
        // The cached notification wins; otherwise the system's active notifications are searched
        // by id, which is the `timestamp` argument, unless the cache says this chat's notification
        // was fully cancelled. A found notification is cached so later calls skip the system
        // lookup.
        if (oldNotification == null && !cache.isFullyCancelled) {
            oldNotification = findActiveNotification(timestamp)
            if (oldNotification != null) {
                cache.notification = oldNotification
            }
        }
        // With no earlier notification, the extras are empty, so the message-id list below starts
        // empty and every message counts as new.
        val extras = oldNotification?.extras ?: Bundle.EMPTY
        val senderMatchesDirectReplySender = senderId.senderId == directReplySenderId.senderId

        val personCache = messageNotificationState.global.personCache
        // The person cache is shared across chats through `global`, so getPersonBuilder, which may
        // query the database and enqueue a download, runs at most once per SenderQueryKey for that
        // cache. The direct-reply sender is always built with isMe = true, so it is named as "me"
        // and its avatar counts as cached.
        val person =
            personCache.getOrPut(senderId) { getPersonBuilder(senderId, senderMatchesDirectReplySender) }
        val selfPerson =
            personCache.getOrPut(directReplySenderId) { getPersonBuilder(directReplySenderId, true) }

        // Title fallback order: the room name, then the sender's display name, then the literal
        // "Shortcut".
        val conversationTitle: CharSequence = roomName ?: person.person.name ?: "Shortcut"

        var messageStyle = cache.messagingStyle
        // The style is taken from the cache, else rebuilt from the old notification, else started
        // fresh around the self person; storing it in the cache makes every later call for this
        // chat add to the same style object.
        if (messageStyle == null) {
            messageStyle =
                oldNotification?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it) }
                    ?: NotificationCompat.MessagingStyle(selfPerson.person)
            cache.messagingStyle = messageStyle
        }
        val oldMessages = messageStyle.messages
        messageStyle.also {
            it.setGroupConversation(groupConversation)
            if (groupConversation) {
                it.setConversationTitle(roomName)
            }
        }

        // This id list mirrors the messages in the style; it is what the edit check and the
        // replace-in-place step below consult.
        val messages =
            (extras.getStringArrayList("messages") ?: arrayListOf())

        // An edit is only shown when its message is still part of the ongoing notification.
        if (isEditMessage && !messages.contains(messageId)) {
            Logger2.tag("NotificationBuilder")
            Logger2.debug("Drop notification for edit of $messageId without ongoing notification")
            return null
        }

        if (content != null) {
            val newMessage = NotificationCompat.MessagingStyle.Message(
                content.contentText,
                eventTime,
                person.person
            ).apply {
                // When the content carries a data path, it is attached with its MIME type so the
                // message can show media.
                val dataUri = content.contentPath
                if (dataUri != null) {
                    setData(content.contentMimeType, dataUri)
                }

                // The "msg_id" extra is what the replace step and removeMessageFromNotification
                // use to find this message again.
                this.extras.putString("msg_id", messageId)

                // A message whose sender avatar is not downloaded yet is marked with the avatar id
                // under "pending_msg_sender_avatar"; once the avatar is cached the mark is
                // removed. Nothing is set when the sender has no avatar id.
                person.avatarUri?.let { avatarId ->
                    if (person.hasAvatarCached) this.extras.remove("pending_msg_sender_avatar") else this.extras.putString(
                        "pending_msg_sender_avatar",
                        avatarId
                    )
                }
            }

            // An already-known message id (an edit or a repeat) replaces the old entry at the same
            // index, so it keeps its position instead of moving to the end. If the style and the
            // id list disagree, the message is appended and an error is logged.
            if (messageId in messages) {
                val oldMessageIdx = oldMessages.indexOfFirst {
                    it.extras.getString("msg_id") == messageId
                }
                if (oldMessageIdx != -1) {
                    oldMessages.removeAt(oldMessageIdx)
                    oldMessages.add(oldMessageIdx, newMessage)
                } else {
                    Logger2.tag("NotificationBuilder")
                    Logger2.error("Messaging style did not contain expected message for $messageId, extras are not in sync with style?")
                    messageStyle.addMessage(newMessage)
                }
            } else {
                messageStyle.addMessage(newMessage)
            }

            if (content.contentText.isBlank()) {
                Logger2.tag("NotificationBuilder")
                Logger2.warn("This notification content is blank!!")
            }
        } else {
            Logger2.tag("NotificationBuilder")
            Logger2.warn("Trying to build a notification with null content!")
        }

        // Store message IDs in a fixed size bounded ArrayList.
        val newExtras = Bundle(extras).apply {
            // Keeps at most 25 ids: with 25 stored, adding a 26th drops the oldest at index 0.
            // Only one id is removed per call.
            if (messageId !in messages)
                messages.add(messageId)
            if (messages.size > 25)
                messages.removeAt(0)
            putStringArrayList("messages", messages)
        }

        (newExtras.getStringArrayList("room_ids") ?: arrayListOf()).apply {
            if (roomId !in this)
                add(roomId)
            newExtras.putStringArrayList("room_ids", this)
        }

        // The chat preview's avatar is preferred over the room entity's; each distinct URI is
        // recorded once in "room_avatar_uris".
        val roomAvatarUri =
            cache.chatPreviewEntity?.avatarUrl ?: messageNotificationState.room.roomEntity?.avatarUrl
        if (roomAvatarUri != null) {
            val roomAvatarUris =
                newExtras.getStringArrayList("room_avatar_uris") ?: arrayListOf()
            if (roomAvatarUri !in roomAvatarUris) {
                roomAvatarUris.add(roomAvatarUri)
                newExtras.putStringArrayList("room_avatar_uris", roomAvatarUris)
            }
        }

        if (lastMsgSentByMe) {
            // Records when the user's own reply was last seen by this builder.
            newExtras.putLong("last_reply_timestamp", System.currentTimeMillis())
        }

        // Example: in a group titled "Team" with sender name "Sender" and text "hi", the ticker is
        // "Team Sender: hi"; outside a group it is "Team: hi". No content means no ticker.
        val tickerText = if (content?.contentText != null) {
            val senderName = person.person.name
            if (groupConversation && senderName != null) {
                "$conversationTitle $senderName: ${content.contentText}"
            } else {
                "$conversationTitle: ${content.contentText}"
            }
        } else null

        // A null notification id means no shortcut, no bubble and no actions; the content intent
        // then opens the main screen, and the notification auto-cancels on tap.
        val shortcutId: String? = notificationId?.toString()

        // `hasShortcut` is set even when the lookup returns null, so the repository is asked at
        // most once per cached chat.
        val finalShortcut = if (shortcutId == null) {
            null
        } else if (!cache.hasShortcut) {
            val shortcut = shortcutRepository.getValue(shortcutId) as ShortcutInfoCompat?
            Logger2.tag("NotificationBuilder")
            Logger2.debug("Built shortcut for $notificationId -> ${shortcut?.extras}")
            cache.shortcut = shortcut
            cache.hasShortcut = true
            shortcut
        } else {
            cache.shortcut
        }

        // The notification stays silent only while both the cached state and the caller ask for it.
        val actuallySilent = cache.isFullySilent && canAlert
        // Written back so the next call for this chat starts from the combined value.
        cache.isFullySilent = actuallySilent

        if (actuallySilent) {
            Logger2.tag("NotificationBuilder")
            Logger2.warn("Notification for $messageId will be silent!")
        }

        // A chat listed in the always-notify table is posted on the "URGENT" channel instead of
        // "MESSAGES_5".
        val alwaysNotify = shortcutId != null && chatRepository.getById(shortcutId) != null

        val builder = NotificationCompat.Builder(context, if (alwaysNotify) "URGENT" else "MESSAGES_5").apply {
            setDeleteIntent(this@NotificationBuilder.createDeleteIntent("NOTIF($notificationId)"))
            setSmallIcon(R.drawable.app_icon_small)
            setContentIntent(createMainActivityIntent(shortcutId))
            setOnlyAlertOnce(false)
            // Besides the cached silence flag, a message whose sender is the direct-reply sender
            // never alerts, so the user's own messages stay quiet.
            setSilent(cache.isFullySilent || senderMatchesDirectReplySender)
            setWhen(eventTime)
            setColor(context.getColor(R.color.notification_tint))
            setExtras(newExtras)
            setTicker(tickerText)
            setStyle(messageStyle)
            setAutoCancel(notificationId == null)
        }

        if (shortcutId != null) {
            finalShortcut?.let { shortcut ->
                builder.setShortcutInfo(shortcut)
                Logger2.tag("NotificationBuilder")
                Logger2.debug("setShortcutInfo")
                // Same rule as the bubble notification: bubble metadata only on API 30 and up with
                // a shortcut icon, but without auto-expand here.
                if (Build.VERSION.SDK_INT >= 30 && shortcut.icon != null) {
                    val bubbleIntent = createBubbleIntent(shortcutId)
                    val bubbleMetadata = NotificationCompat.BubbleMetadata.Builder(
                        bubbleIntent,
                        shortcut.icon
                    )
                        .setDesiredHeight(Int.MAX_VALUE)
                        .build()
                    Logger2.tag("NotificationBuilder")
                    Logger2.debug("setBubbleData")
                    builder.setBubbleMetadata(bubbleMetadata)
                }
            }

            // The reply action may come back null; smart replies are only offered when the content
            // asks for them.
            NotificationActions.createSmartReplyAction(context, shortcutId, content?.useSmartReplies ?: false)?.let {
                builder.addAction(it)
            }

            val markAsReadIntent = Intent(
                context,
                NotificationBroadcastReceiver::class.java
            ).apply {
                action = "MARK_READ_ACTION"
                // The per-chat data URI keeps the mark-as-read intents of different chats from
                // matching each other, since Intent matching compares data.
                data = Uri.parse("ignored://$shortcutId")
                putExtra("chat_id", shortcutId)
            }

            PendingIntent.getBroadcast(
                context,
                (System.currentTimeMillis()).toInt(),
                markAsReadIntent,
                PushFlags.pendingIntentFlags or PendingIntent.FLAG_UPDATE_CURRENT
            )?.let {
                builder.addAction(
                    NotificationCompat.Action.Builder(
                        R.drawable.mark_chat_read_24px,
                        context.getString(R.string.action_mark_as_read),
                        it
                    ).apply {
                        setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
                        setShowsUserInterface(false)
                    }.build()
                )
            }

            // The stored preference adds at most one extra action: archive, mute or nothing.
            when (dataStore.getNotificationAction()) {
                BooperDataStore.NotificationActionPreference.ARCHIVE -> {
                    var chatPreview = cache.chatPreviewEntity
                    if (chatPreview == null) {
                        // The chat preview is loaded only when the cache lacks it, and only a
                        // non-null result is cached, so a missing preview is looked up again on
                        // the next call.
                        chatPreview = roomActions.loadChatPreviewById(notificationId!!)
                        if (chatPreview != null) {
                            cache.chatPreviewEntity = chatPreview
                        }
                    }
                    ArchiveActionFactory.createArchiveAction(
                        context,
                        shortcutId,
                        chatPreview
                    )?.let { action -> builder.addAction(action) }
                }

                BooperDataStore.NotificationActionPreference.MUTE -> {
                    val muteIntent = Intent(
                        context,
                        NotificationBroadcastReceiver::class.java
                    ).apply {
                        action = "MUTE_ACTION"
                        data = Uri.parse("ignored://$shortcutId")
                        putExtra("chat_id", shortcutId)
                    }

                    PendingIntent.getBroadcast(
                        context,
                        (System.currentTimeMillis()).toInt(),
                        muteIntent,
                        PushFlags.pendingIntentFlags or PendingIntent.FLAG_UPDATE_CURRENT
                    )?.let {
                        builder.addAction(
                            NotificationCompat.Action.Builder(
                                R.drawable.mute_24px,
                                context.getString(R.string.action_mute),
                                it
                            ).apply {
                                setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MUTE)
                                setShowsUserInterface(false)
                            }.build()
                        )
                    }
                }

                BooperDataStore.NotificationActionPreference.NONE -> Unit
            }
        }

        // Caching the built notification and clearing `isFullyCancelled` lets the next message for
        // this chat merge into this one without asking the system.
        return builder.build().also {
            cache.notification = it
            cache.isFullyCancelled = false
        }
    }

    fun removeMessageFromNotification(notification: Notification, messageId: String): Notification? {
        // Returns null when the notification has no messaging style to edit.
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification) ?: return null
        val oldMessages = style.messages ?: return null
        // Every message whose "msg_id" equals the given id is dropped; messages without a "msg_id"
        // are kept in the style but left out of the rebuilt id list.
        val newMessages =
            oldMessages.filterNot { message -> message.extras.getString("msg_id") == messageId }

        val newExtras = Bundle(notification.extras).apply {
            putStringArrayList("messages", ArrayList(newMessages.mapNotNull {
                it.extras.getString("msg_id")
            }))
        }
        // Only the user and the remaining messages carry over to the new style; a result with zero
        // messages is still built and returned.
        val newStyle = NotificationCompat.MessagingStyle(style.user).also { newStyle ->
            newMessages.forEach { newStyle.addMessage(it) }
        }

        val messagesLeft = newMessages.size
        val oldMessagesCount = oldMessages.size
        Logger2.tag("NotificationBuilder")
        Logger2.debug("Notification deletion resulted in $oldMessagesCount -> $messagesLeft messages")

        // Starting from the existing notification keeps its channel, intents and actions; only the
        // delete intent, style and extras are replaced.
        val builder = NotificationCompat.Builder(context, notification).apply {
            setDeleteIntent(
                this@NotificationBuilder.createDeleteIntent(
                    "MESSAGE_DELETED(${
                        notification.extras.getStringArrayList(
                            "room_ids"
                        )?.let { list ->
                            list.joinToString(
                                ", ",
                                "[",
                                "]"
                            )
                        }
                    }, ${messageId})"
                )
            )
            setStyle(newStyle)
            setExtras(newExtras)
        }

        return builder.build()
    }

    suspend fun buildReminderNotification(
        roomIdHash: Int,
        roomId: String,
        message: String,
        avatarUrl: String,
        avatarLoadInfo: List<Hero>?,
        eventTime: Long
    ): Notification {
        val title = context.getString(R.string.reminders_notification_title)
        // The room id hash serves as the shortcut and chat id for the content intent and the
        // reply, dismiss and archive actions.
        val shortcutId = roomIdHash.toString()

        val builder = NotificationCompat.Builder(context, "REMINDERS").apply {
            setDeleteIntent(createDeleteIntent("REMINDER($roomIdHash/$roomId)"))
        }

        val avatarType = resolveAvatar(avatarUrl, avatarLoadInfo)
        // The avatar is resolved from the URL and the hero list, then loaded as a bitmap through
        // the media store and image loader before the notification is assembled.
        val avatarBitmap = avatarType.asCachedBitmap(context, mediaStore, imageLoader)

        builder.apply {
            setLargeIcon(avatarBitmap)
            setSmallIcon(R.drawable.app_icon_small)
            setContentIntent(createMainActivityIntent(shortcutId))
            setOnlyAlertOnce(false)
            setWhen(eventTime)
            setColor(context.getColor(R.color.notification_tint))
            setTicker("$title: $message")
            setContentTitle(title)
            setContentText(message)
            setAutoCancel(false)

            NotificationActions.createSmartReplyAction(context, shortcutId, false)
                ?.let { replyAction ->
                    addAction(replyAction)
                }
            val dismissIntent = Intent(
                context,
                NotificationBroadcastReceiver::class.java
            ).apply {
                action = "DISMISS_REMINDER_ACTION"
                data = Uri.parse("ignored://$shortcutId")
                putExtra("chat_id", shortcutId)
                // The dismiss action carries both the hashed chat id and the raw room id to the
                // receiver.
                putExtra("room_id", roomId)
            }

            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt(),
                dismissIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PushFlags.pendingIntentFlags
            )?.let {
                addAction(
                    NotificationCompat.Action.Builder(
                        R.drawable.close_24px,
                        context.getString(R.string.action_dismiss),
                        it
                    ).apply {
                        setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
                        setShowsUserInterface(false)
                    }.build()
                )
            }
        }

        if (dataStore.getNotificationAction() == BooperDataStore.NotificationActionPreference.ARCHIVE) {
            // Unlike buildNotification, the chat preview is loaded fresh on every call, with no
            // cache.
            val room = roomActions.loadChatPreviewById(roomIdHash)
            ArchiveActionFactory.createArchiveAction(
                context,
                shortcutId,
                room

            )?.let { action -> builder.addAction(action) }
        }

        return builder.build()
    }

    fun buildSuppressedNotification(timestamp: Int): Notification? {
        // Returns null when no active notification has this id, on API levels below R, or when the
        // existing notification lacks bubble metadata, a bubble intent or a bubble icon.
        val existing = findActiveNotification(timestamp) ?: return null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
        val metadata = existing.bubbleMetadata ?: return null
        val existingIntent = metadata.intent ?: return null
        val icon = existing.bubbleMetadata?.icon ?: return null
        val iconCompat = IconCompat.createFromIcon(context, icon)
        val bubbleMetadata = NotificationCompat.BubbleMetadata.Builder(existingIntent, iconCompat)
            .setDesiredHeight(Int.MAX_VALUE)
            .setSuppressNotification(true)
            .build()

        return NotificationCompat.Builder(
            context,
            existing
        ).apply {
            setDeleteIntent(createDeleteIntent("SUPPRESSED($timestamp)"))
            // The rebuilt notification keeps the existing one's content but suppresses the shade
            // entry and does not alert again.
            setOnlyAlertOnce(true)
            setBubbleMetadata(bubbleMetadata)
        }.build()
    }

    suspend fun checkAvatarCachedOrEnqueueDownload(mediaId: String): Boolean {
        val mediaInfo = mediaStore.getAttachment(mediaId)
        if (mediaInfo == null) {
            Logger2.tag("NotificationBuilder")
            Logger2.warn("Cannot find avatar attachment $mediaId")
            return false
        }

        if (mediaInfo.downloaded) {
            // A missing local URI or a failed file check yields null, which the next test treats
            // as present; only a confirmed missing file falls through to a new download.
            val mediaExistsOnDisk = runCatching {
                mediaInfo.localUri?.let { Uri.parse(it) }?.let { FileUtils.toFile(it).exists() }
            }.getOrNull()
            if (mediaExistsOnDisk != false) {
                return true
            }
        }

        Logger2.tag("NotificationBuilder")
        Logger2.debug("Enqueueing download worker for sender avatar $mediaId")
        val workManager = WorkManager.getInstance(context)
        // The attachment record is serialized into the work request so the worker receives it
        // directly; the method returns false right away without waiting for the download.
        WorkRequests.AttachmentDownload.launch(
            workManager as WorkManagerImpl,
            workerlessManagerLazy,
            this,
            "NotificationBuilder",
            mediaId,
            AttachmentDownloadLaunchReason.NOTIFICATION_AVATAR,
            Serializers.primarySerializer.encodeToString(
                AttachmentDownload.serializer(),
                mediaInfo
            )
        )
        return false
    }

    fun createMainActivityIntent(roomId: String?): PendingIntent {
        val requestCode = (System.currentTimeMillis()).toInt()
        // A null room id opens the main screen; otherwise the intent opens that chat.
        val intent = if (roomId == null)
            MainActivity.IntentHelper.createIntent(context)
        else
            MainActivity.IntentHelper.createChatIntent(context, roomId)
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }


    /**
     * Looks up a posted notification by its id; any failure, such as the manager being
     * unavailable, is logged and turns into null.
     */
    fun findActiveNotification(timestamp: Int): Notification? =
        runCatching {
            (notificationManagerLazy.value!!.activeNotifications.find {
                it.id == timestamp
            })?.notification
        }.onFailure {
            Logger2.tag("NotificationBuilder")
            Logger2.error(it, "Failed retrieving existing notifications")
        }.getOrNull()

    fun createDeleteIntent(debugString: String): PendingIntent {
        val intent = Intent(
            context,
            NotificationBroadcastReceiver::class.java
        ).apply {
            action = "notification_deleted"
            // The debug string only names what was dismissed, for example "NOTIF(42)", so the
            // receiver can log it.
            putExtra("deleted_notification_debug_string", debugString)
        }

        val requestCode = (System.currentTimeMillis()).toInt()

        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PushFlags.pendingIntentFlags or PendingIntent.FLAG_UPDATE_CURRENT
        )!!
    }

    suspend fun getPersonBuilder(senderId: SenderQueryKey, isMe: Boolean): NotificationPersonInfo {
        val member = memberRepository.findSender(senderId)

        // The member's contactDisplayName is what gets checked as the avatar media id and stored
        // as the avatar in the result.
        val senderAvatar = member?.contactDisplayName

        // The user's own person and members without that id count as cached, so no download is
        // enqueued for them.
        val avatarCached = if (isMe || senderAvatar == null) {
            true
        } else {
            checkAvatarCachedOrEnqueueDownload(senderAvatar)
        }

        val integrationSender = member?.toAndroidPerson(context, mediaStore, imageLoader)
        val builder = if (integrationSender != null) {
            integrationSender.toBuilder()
        } else {
            Person.Builder().apply {
                val accountId = member?.accountId
                setKey(
                    if (accountId != null) {
                        // Without a usable Android person, the key is the account id joined
                        // directly to the sender id, for example "acc" and "@s" give "acc@s".
                        accountId + senderId.senderId
                    } else
                        senderId.senderId
                )
                setName(member.displayNameOrDefault())
            }
        }

        // The self person is always renamed to the localized "me" label, overriding any member
        // name.
        if (isMe) {
            builder.setName(context.getString(R.string.notification_sender_me))
        }

        return NotificationPersonInfo(builder.build(), senderAvatar, avatarCached)
    }

    companion object {
        // Hash over a message's text, timestamp, sender and data URI.
        @JvmStatic
        fun messageHashCode(message: NotificationCompat.MessagingStyle.Message): Int {
            // Worked example: null text gives 0; timestamp 5 hashes to 5, so timestampHash is 0 *
            // 31 + 5 = 5; a null person gives (0 + 31) * 5 = 155; a null data URI gives (0 + 31) *
            // 155 = 4805. Whenever timestampHash comes out 0, the whole result is 0 regardless of
            // person and data.
            val textHash = message.text?.hashCode() ?: 0
            val timestampHash = (textHash * 31) + message.timestamp.hashCode()
            val personHash = ((message.person?.hashCode() ?: 0) + 31) * timestampHash
            return ((message.dataUri?.hashCode() ?: 0) + 31) * personHash
        }
    }

}
