package app.chatpreview

import com.fenlavel.database.persistent.matrix.rooms.Hero
import com.fenlavel.database.persistent.matrix.rooms.NetworkInfo2

/**
 * equals, hashCode and copy are generated from every property in this primary constructor,
 * including messagePreview and draftText, so two previews that differ only in text are not equal.
 */
data class ChatPreviewEntity(
    val chatId: Int,
    val matrixId: String?,
    val matrixRoomId: String?,
    val matrixSenderId: String?,
    val matrixEventId: String?,
    val lastMessageTs: Long?,
    val previewText: String?,
    val title: String,
    val subTitle: String?,
    val messagePreview: String?,
    val imagePreviewMetadata: String?,
    val senderName: String?,
    val senderUrl: String?,
    val isSenderEncrypted: Boolean,
    val timestamp: Long?,
    val avatarUrl: String,
    val avatarTintColor: Int,
    val isAvatarHidden: Boolean,
    val protocol: String,
    val isFavorite: Boolean,
    val isRead: Boolean,
    val isMarkedUnread: Boolean,
    val unreadCount: Int,
    val isMentioned: Boolean,
    val isLowPriority: Boolean,
    val isArchived: Boolean,
    val isDirectlyMuted: Boolean,
    val muteReasons: List<MuteReason>?,
    val isBridged: Boolean,
    val isPinned: Boolean,
    val isInvite: Boolean,
    val isRestricted: Boolean,
    val hideFromInbox: Boolean,
    val messageSendStatus: Int?,
    val oneToOne: Boolean,
    val hasDraft: Boolean,
    val isEdited: Boolean,
    val draftText: String?,
    val isEncryptedRoom: Boolean,
    val lastEvent: NetworkInfo2?,
    val lastEventId: String?,
    val isDirect: Boolean?,
    val reactions: List<Hero>?,
    val lastEventTs: Long?,
    val lastReadEventId: String?,
    val doneUpdatedAt: Long?,
    val becameReadTs: Long?,
    val isBridgeBot: Boolean?,
    val bridgeId: String?,
    val bridgebot: String?,
    val bridgeStateSender: String?,
    val reminder: CachedStartingPoint?,
    val lastReminder: Long,
    val currentReminder: Long?,
    val isInitialized: Boolean
) {
    // Fills the fields this constructor does not take with fixed values: subTitle is null,
    // avatarTintColor is 0, and isRead, hideFromInbox and isEncryptedRoom are true, false and
    // false. isRead is true even when isMarkedUnread is true or unreadCount is above zero.
    // isBridged comes from muteReasons: null or an empty list gives false, and a list with one or
    // more entries gives true.
    constructor(
        chatId: Int,
        matrixId: String?,
        matrixRoomId: String?,
        matrixSenderId: String?,
        matrixEventId: String?,
        lastMessageTs: Long?,
        previewText: String?,
        title: String,
        messagePreview: String?,
        imagePreviewMetadata: String?,
        senderName: String?,
        senderUrl: String?,
        isSenderEncrypted: Boolean,
        timestamp: Long?,
        avatarUrl: String,
        isAvatarHidden: Boolean,
        protocol: String,
        isFavorite: Boolean,
        isMarkedUnread: Boolean,
        unreadCount: Int,
        isMentioned: Boolean,
        isLowPriority: Boolean,
        isArchived: Boolean,
        isDirectlyMuted: Boolean,
        muteReasons: List<MuteReason>?,
        isPinned: Boolean,
        isInvite: Boolean,
        isRestricted: Boolean,
        messageSendStatus: Int?,
        oneToOne: Boolean,
        hasDraft: Boolean,
        isEdited: Boolean,
        draftText: String?,
        lastEvent: NetworkInfo2?,
        lastEventId: String?,
        isDirect: Boolean?,
        reactions: List<Hero>?,
        lastEventTs: Long?,
        lastReadEventId: String?,
        doneUpdatedAt: Long?,
        becameReadTs: Long?,
        isBridgeBot: Boolean?,
        bridgeId: String?,
        bridgebot: String?,
        bridgeStateSender: String?,
        reminder: CachedStartingPoint?,
        lastReminder: Long,
        currentReminder: Long?,
        isInitialized: Boolean
    ) : this(
        chatId = chatId,
        matrixId = matrixId,
        matrixRoomId = matrixRoomId,
        matrixSenderId = matrixSenderId,
        matrixEventId = matrixEventId,
        lastMessageTs = lastMessageTs,
        previewText = previewText,
        title = title,
        subTitle = null,
        messagePreview = messagePreview,
        imagePreviewMetadata = imagePreviewMetadata,
        senderName = senderName,
        senderUrl = senderUrl,
        isSenderEncrypted = isSenderEncrypted,
        timestamp = timestamp,
        avatarUrl = avatarUrl,
        avatarTintColor = 0,
        isAvatarHidden = isAvatarHidden,
        protocol = protocol,
        isFavorite = isFavorite,
        isRead = true,
        isMarkedUnread = isMarkedUnread,
        unreadCount = unreadCount,
        isMentioned = isMentioned,
        isLowPriority = isLowPriority,
        isArchived = isArchived,
        isDirectlyMuted = isDirectlyMuted,
        muteReasons = muteReasons,
        isBridged = !muteReasons.isNullOrEmpty(),
        isPinned = isPinned,
        isInvite = isInvite,
        isRestricted = isRestricted,
        hideFromInbox = false,
        messageSendStatus = messageSendStatus,
        oneToOne = oneToOne,
        hasDraft = hasDraft,
        isEdited = isEdited,
        draftText = draftText,
        isEncryptedRoom = false,
        lastEvent = lastEvent,
        lastEventId = lastEventId,
        isDirect = isDirect,
        reactions = reactions,
        lastEventTs = lastEventTs,
        lastReadEventId = lastReadEventId,
        doneUpdatedAt = doneUpdatedAt,
        becameReadTs = becameReadTs,
        isBridgeBot = isBridgeBot,
        bridgeId = bridgeId,
        bridgebot = bridgebot,
        bridgeStateSender = bridgeStateSender,
        reminder = reminder,
        lastReminder = lastReminder,
        currentReminder = currentReminder,
        isInitialized = isInitialized
    )

    // The message preview text is left out of the string form.
    override fun toString(): String {
        // A null list stays null and prints as "null". An empty list prints as "[]", and two
        // reasons print as "[a, b]" using the default ", " separator. The brackets keep a single
        // reason visibly a list.
        val muteReasonsText = muteReasons?.joinToString(prefix = "[", postfix = "]")
        // Only the properties named here are printed. This override replaces the generated data
        // class string, so a new property appears only if it is added by hand. Besides
        // messagePreview, values such as matrixRoomId, matrixSenderId, previewText, draftText,
        // lastEvent and reactions never appear.
        return "ChatPreviewEntity(chatId=$chatId, matrixId=$matrixId, matrixEventId=$matrixEventId, " +
            "title='$title', subTitle=$subTitle, messagePreview=<redacted>, " +
            "imagePreviewMetadata=$imagePreviewMetadata, senderName=$senderName, senderUrl=$senderUrl, " +
            "timestamp=$timestamp, avatarUrl='$avatarUrl', avatarTintColor=$avatarTintColor, " +
            "protocol='$protocol', isFavorite=$isFavorite, isRead=$isRead, isMarkedUnread=$isMarkedUnread, " +
            "unreadCount=$unreadCount, isMentioned=$isMentioned, isLowPriority=$isLowPriority, " +
            "isArchived=$isArchived, isDirectlyMuted=$isDirectlyMuted, muteReasons=$muteReasonsText, " +
            "isPinned=$isPinned, isInvite=$isInvite, hideFromInbox=$hideFromInbox, " +
            "messageSendStatus=$messageSendStatus, oneToOne=$oneToOne, hasDraft=$hasDraft, " +
            "doneUpdatedAt=$doneUpdatedAt, becameReadTs=$becameReadTs, bridgebot=$bridgebot, " +
            "bridgeStateSender=$bridgeStateSender, lastReminder=$lastReminder, " +
            "currentReminder=$currentReminder)"
    }
}
