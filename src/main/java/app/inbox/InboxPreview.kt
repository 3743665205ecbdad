package app.inbox

import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import app.chatpreview.CachedStartingPoint
import app.chatpreview.MuteReason
import com.fenlavel.avatars.AvatarType
import kotlinx.collections.immutable.ImmutableList

/**
 * One chat as the inbox lists it: the chat (id, its room, network and account), its title and
 * last message, unread and mention state, the user's own flags for it (pinned, archived, muted,
 * low priority, favourite), its reminder, its draft and who is typing in it.
 *
 * id is the chat's number; chatId is the id of the room the chat opens. A reminder is the time
 * in milliseconds at which it fires.
 */
data class InboxPreview(
    val id: Int = 0,
    val chatId: String? = null,
    val roomId: String? = null,
    val matrixId: String? = null,
    val bridgeType: String? = null,
    val chatFeature: BridgeSpec = DefaultBridge,
    val network: String? = null,
    val networkName: String? = null,
    val networkStatus: String? = null,
    val accountId: String? = null,
    val bridgeBot: String? = null,
    val bridgeStateSender: String? = null,
    val title: String = "",
    val subtitle: String? = null,
    val topic: String? = null,
    val canonicalAlias: String? = null,
    val roomType: String? = null,
    val visibility: String? = null,
    val avatar: AvatarType? = null,
    val avatarType: AvatarType? = null,
    val avatarUrl: String? = null,
    val imageKey: String? = null,
    val iconUrl: String? = null,
    val iconName: String? = null,
    val isDirect: Boolean = false,
    val isGroup: Boolean = false,
    val isEncrypted: Boolean = false,
    val isInvite: Boolean = false,
    val members: List<PreviewUser>? = null,
    val filteredParticipants: List<PreviewUser>? = null,
    val timestamp: Long? = null,
    val activityTimestamp: Long? = null,
    val sortKey: Long = 0L,
    val lastMessage: String? = null,
    val lastMessageText: String? = null,
    val previewText: String? = null,
    val formattedContent: String? = null,
    val previewType: String? = null,
    val previewSender: PreviewUser? = null,
    val senderId: String? = null,
    val senderName: String? = null,
    val isLastMessageRedacted: Boolean = false,
    val messageStatus: MessageStatus? = null,
    val hasScheduledMessages: Boolean = false,
    val isUnread: Boolean = false,
    val unreadCount: Int = 0,
    val unreadSpan: CachedStartingPoint? = null,
    val isMarkedUnread: Boolean = false,
    val hasMention: Boolean = false,
    val isMuted: Boolean = false,
    val muteReasons: List<MuteReason>? = null,
    val isPinned: Boolean = false,
    val isArchived: Boolean = false,
    val isLowPriority: Boolean = false,
    val isFavorite: Boolean = false,
    val isRemoved: Boolean = false,
    val isHidden: Boolean = false,
    val isReadOnly: Boolean = false,
    val hasLimitedActions: Boolean = false,
    val isExcludedFromSpace: Boolean = false,
    val hasTitleIcon: Boolean = false,
    val hasTitleIndicator: Boolean = false,
    val hasDraft: Boolean = false,
    val draftText: String? = null,
    val draftContentUri: String? = null,
    val reminder: Long? = null,
    val isReminderDue: Boolean = false,
    val isReminderOverdue: Boolean = false,
    val snoozedUntil: Long? = null,
    val isTyping: Boolean = false,
    val typingUsers: ImmutableList<PreviewUser>? = null,
    val typingTimestamp: Long? = null,
) {
    /** The key of the chat's row in lists and image maps. */
    val key: String
        get() = "chat/$id"

    val subTitle: String?
        get() = subtitle

    val className: String?
        get() = visibility

    val isLowPrio: Boolean
        get() = isLowPriority

    val isMentioned: Boolean
        get() = hasMention

    val hasUnread: Boolean
        get() = isUnread || unreadCount > 0

    val isArchivedNotPinned: Boolean
        get() = isArchived && !isPinned

    val reminderAt: Long?
        get() = reminder

    /** When the chat last saw activity: its room's activity time, else its last message time. */
    val lastActivityAt: Long
        get() = activityTimestamp ?: timestamp ?: 0L

    val time: Long?
        get() = timestamp

    fun hasUnread(): Boolean = hasUnread

    fun isUnreadOrMarked(): Boolean = hasUnread || isMarkedUnread

    fun hasUnreadOrMarked(): Boolean = isUnreadOrMarked()

    fun hasDraft(): Boolean = hasDraft

    fun hasReminder(): Boolean = reminder != null

    /** A reminder that has come due can be dismissed. */
    fun canDismissReminder(): Boolean = isReminderDue || isReminderOverdue

    fun isLastMessageDeleted(): Boolean = isLastMessageRedacted

    fun visibleAvatarUrl(): String? = avatarUrl

    fun previewState(): MessageStatus? = messageStatus
}
