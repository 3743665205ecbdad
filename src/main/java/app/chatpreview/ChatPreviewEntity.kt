package app.chatpreview

import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2

/**
 * equals, hashCode and copy are generated from every property in this primary constructor,
 * including messagePreview and reaction, so two previews that differ only in text are not equal.
 */
data class ChatPreviewEntity(
    val chatId: Int,
    val roomId: String?,
    val accountId: String?,
    val loginId: String?,
    val lastEventId: String?,
    val previewEventOrder: Long?,
    val senderEntityId: String?,
    val title: String,
    val subTitle: String?,
    val messagePreview: String?,
    val imagePreviewMetadata: String?,
    val senderName: String?,
    val senderUrl: String?,
    val senderIsMe: Boolean,
    val timestamp: Long?,
    val avatarUrl: String,
    val avatarTintColor: Int,
    val previewIsTranscription: Boolean,
    val protocol: String,
    val isFavorite: Boolean,
    val isRead: Boolean,
    val isMarkedUnread: Boolean,
    val unreadCount: Int,
    val isMentioned: Boolean,
    val isLowPriority: Boolean,
    val isArchived: Boolean,
    val isMuted: Boolean,
    val muteReasons: List<MuteReason>?,
    val isEffectivelyMuted: Boolean,
    val isPinned: Boolean,
    val isInvite: Boolean,
    val isMessageRequest: Boolean,
    val hideFromInbox: Boolean,
    val messageSendStatus: Int?,
    val oneToOne: Boolean,
    val hasDraft: Boolean,
    val hasPendingScheduledSend: Boolean,
    val reaction: String?,
    val isEncrypted: Boolean,
    val network: NetworkInfo2?,
    val bridgeName: String?,
    val isComputedTitle: Boolean?,
    val heroes: List<Hero>?,
    val memberCount: Long?,
    val bridgeRoomType: String?,
    val doneUpdatedAt: Long?,
    val becameReadTs: Long?,
    val isReadOnly: Boolean?,
    val joinRule: String?,
    val bridgebot: String?,
    val bridgeStateSender: String?,
    val unreadStartingPoint: CachedStartingPoint?,
    val lastReminder: Long,
    val currentReminder: Long?,
    val isMergedChat: Boolean
) {
    // Fills the fields this constructor does not take with fixed values: subTitle is null,
    // avatarTintColor is 0, and isRead, hideFromInbox and isEncrypted are true, false and
    // false. isRead is true even when isMarkedUnread is true or unreadCount is above zero.
    // isEffectivelyMuted comes from muteReasons: null or an empty list gives false, and a list with one or
    // more entries gives true.
    constructor(
        chatId: Int,
        roomId: String?,
        accountId: String?,
        loginId: String?,
        lastEventId: String?,
        previewEventOrder: Long?,
        senderEntityId: String?,
        title: String,
        messagePreview: String?,
        imagePreviewMetadata: String?,
        senderName: String?,
        senderUrl: String?,
        senderIsMe: Boolean,
        timestamp: Long?,
        avatarUrl: String,
        previewIsTranscription: Boolean,
        protocol: String,
        isFavorite: Boolean,
        isMarkedUnread: Boolean,
        unreadCount: Int,
        isMentioned: Boolean,
        isLowPriority: Boolean,
        isArchived: Boolean,
        isMuted: Boolean,
        muteReasons: List<MuteReason>?,
        isPinned: Boolean,
        isInvite: Boolean,
        isMessageRequest: Boolean,
        messageSendStatus: Int?,
        oneToOne: Boolean,
        hasDraft: Boolean,
        hasPendingScheduledSend: Boolean,
        reaction: String?,
        network: NetworkInfo2?,
        bridgeName: String?,
        isComputedTitle: Boolean?,
        heroes: List<Hero>?,
        memberCount: Long?,
        bridgeRoomType: String?,
        doneUpdatedAt: Long?,
        becameReadTs: Long?,
        isReadOnly: Boolean?,
        joinRule: String?,
        bridgebot: String?,
        bridgeStateSender: String?,
        unreadStartingPoint: CachedStartingPoint?,
        lastReminder: Long,
        currentReminder: Long?,
        isMergedChat: Boolean
    ) : this(
        chatId = chatId,
        roomId = roomId,
        accountId = accountId,
        loginId = loginId,
        lastEventId = lastEventId,
        previewEventOrder = previewEventOrder,
        senderEntityId = senderEntityId,
        title = title,
        subTitle = null,
        messagePreview = messagePreview,
        imagePreviewMetadata = imagePreviewMetadata,
        senderName = senderName,
        senderUrl = senderUrl,
        senderIsMe = senderIsMe,
        timestamp = timestamp,
        avatarUrl = avatarUrl,
        avatarTintColor = 0,
        previewIsTranscription = previewIsTranscription,
        protocol = protocol,
        isFavorite = isFavorite,
        isRead = true,
        isMarkedUnread = isMarkedUnread,
        unreadCount = unreadCount,
        isMentioned = isMentioned,
        isLowPriority = isLowPriority,
        isArchived = isArchived,
        isMuted = isMuted,
        muteReasons = muteReasons,
        isEffectivelyMuted = !muteReasons.isNullOrEmpty(),
        isPinned = isPinned,
        isInvite = isInvite,
        isMessageRequest = isMessageRequest,
        hideFromInbox = false,
        messageSendStatus = messageSendStatus,
        oneToOne = oneToOne,
        hasDraft = hasDraft,
        hasPendingScheduledSend = hasPendingScheduledSend,
        reaction = reaction,
        isEncrypted = false,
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

    // The message preview text is left out of the string form.
    override fun toString(): String {
        // A null list stays null and prints as "null". An empty list prints as "[]", and two
        // reasons print as "[a, b]" using the default ", " separator. The brackets keep a single
        // reason visibly a list.
        val muteReasonsText = muteReasons?.joinToString(prefix = "[", postfix = "]")
        // Only the properties named here are printed. This override replaces the generated data
        // class string, so a new property appears only if it is added by hand. Besides
        // messagePreview, values such as accountId, loginId, senderEntityId, reaction,
        // network and heroes never appear.
        return "ChatPreviewEntity(chatId=$chatId, roomId=$roomId, lastEventId=$lastEventId, " +
            "title='$title', subTitle=$subTitle, messagePreview=<redacted>, " +
            "imagePreviewMetadata=$imagePreviewMetadata, senderName=$senderName, senderUrl=$senderUrl, " +
            "timestamp=$timestamp, avatarUrl='$avatarUrl', avatarTintColor=$avatarTintColor, " +
            "protocol='$protocol', isFavorite=$isFavorite, isRead=$isRead, isMarkedUnread=$isMarkedUnread, " +
            "unreadCount=$unreadCount, isMentioned=$isMentioned, isLowPriority=$isLowPriority, " +
            "isArchived=$isArchived, isMuted=$isMuted, muteReasons=$muteReasonsText, " +
            "isPinned=$isPinned, isInvite=$isInvite, hideFromInbox=$hideFromInbox, " +
            "messageSendStatus=$messageSendStatus, oneToOne=$oneToOne, hasDraft=$hasDraft, " +
            "doneUpdatedAt=$doneUpdatedAt, becameReadTs=$becameReadTs, bridgebot=$bridgebot, " +
            "bridgeStateSender=$bridgeStateSender, lastReminder=$lastReminder, " +
            "currentReminder=$currentReminder)"
    }
}
