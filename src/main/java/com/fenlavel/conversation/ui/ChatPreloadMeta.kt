package com.fenlavel.conversation.ui

import com.fenlavel.avatars.AvatarType
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

// Class: ChatPreloadMeta
// Superclasses: [Object]
// Interfaces: []
class ChatPreloadMeta(
    // Name: chatId, Type: String
    val chatId: String,
    // Name: sendingRoomId, Type: String
    val sendingRoomId: String,
    // Name: roomIds, Type: List<String>
    val roomIds: List<String>,
    // Name: nickname, Type: String?
    val nickname: String? = null,
    // Name: bridgeBotIds, Type: List<String>
    val bridgeBotIds: List<String>,
    // Name: title, Type: String?
    val title: String?,
    // Name: avatarType, Type: AvatarType?
    val avatarType: AvatarType?,
    // Name: isGroup, Type: Boolean
    val isGroup: Boolean,
    // Name: description, Type: String?
    val description: String?,
    // Name: protocolInfo, Type: ProtocolInfo
    val protocolInfo: ProtocolInfo,
    // Name: unreadOverride, Type: Boolean?
    val unreadOverride: Boolean?,
    // Name: isMuted, Type: Boolean
    val isMuted: Boolean,
    // Name: isPinned, Type: Boolean
    val isPinned: Boolean,
    // Name: isArchived, Type: Boolean
    val isArchived: Boolean,
    // Name: messageRoute, Type: ConversationItem?
    val messageRoute: ConversationItem?,
    // Name: possibleRooms, Type: List<BeeperRoomEntity>
    val possibleRooms: List<BeeperRoomEntity>,
) {
    init {
        // sendingRoomId must be one of roomIds. This is only checked when JVM assertions are
        // enabled; otherwise a mismatch passes construction unnoticed.
        assert(sendingRoomId in roomIds)
    }

    // Field: chatId, Type: String
    // Field: sendingRoomId, Type: String
    // Field: roomIds, Type: List<String>
    // Field: nickname, Type: String?
    // Field: bridgeBotIds, Type: List<String>
    // Field: title, Type: String?
    // Field: avatarType, Type: AvatarType?
    // Field: isGroup, Type: Boolean
    // Field: description, Type: String?
    // Field: protocolInfo, Type: ProtocolInfo
    // Field: unreadOverride, Type: Boolean?
    // Field: isMuted, Type: Boolean
    // Field: isPinned, Type: Boolean
    // Field: isArchived, Type: Boolean
    // Field: messageRoute, Type: ConversationItem?
    // Field: possibleRooms, Type: List<BeeperRoomEntity>
    // Field: createdAt, Type: Long
    val createdAt: Long = System.currentTimeMillis()

    // Returns: Boolean
    // Params: other: Any?
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatPreloadMeta) return false
        // Equality includes createdAt, so two instances built from identical data in different
        // milliseconds are unequal. Any field added to or removed from this comparison must change
        // hashCode the same way.
        return chatId == other.chatId &&
            sendingRoomId == other.sendingRoomId &&
            roomIds == other.roomIds &&
            nickname == other.nickname &&
            bridgeBotIds == other.bridgeBotIds &&
            title == other.title &&
            avatarType == other.avatarType &&
            isGroup == other.isGroup &&
            description == other.description &&
            protocolInfo == other.protocolInfo &&
            unreadOverride == other.unreadOverride &&
            isMuted == other.isMuted &&
            isPinned == other.isPinned &&
            isArchived == other.isArchived &&
            messageRoute == other.messageRoute &&
            possibleRooms == other.possibleRooms &&
            createdAt == other.createdAt
    }

    // Returns: Int
    // Params: 
    override fun hashCode(): Int {
        // This hashes the same fields as equals, in the same order, with every nullable field
        // counting as 0 when null. Both methods must keep the same field set, or equal instances
        // could hash differently.
        var result = chatId.hashCode()
        result = 31 * result + sendingRoomId.hashCode()
        result = 31 * result + roomIds.hashCode()
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + bridgeBotIds.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (avatarType?.hashCode() ?: 0)
        result = 31 * result + isGroup.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + protocolInfo.hashCode()
        result = 31 * result + (unreadOverride?.hashCode() ?: 0)
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + isArchived.hashCode()
        result = 31 * result + (messageRoute?.hashCode() ?: 0)
        result = 31 * result + possibleRooms.hashCode()
        // createdAt takes part here for the same reason it takes part in equals.
        result = 31 * result + createdAt.hashCode()
        return result
    }

    // Returns: String
    // Params: 
    override fun toString(): String {
        // Only the chat id, the room ids and whether a title and avatar are set are printed. The
        // nickname, description, title text and the other fields never appear in this output.
        return "ChatPreloadMeta(chatId=${chatId}, rooms=${roomIds.joinToString()}, hasTitle=${title != null}, hasAvatar=${avatarType != null}, isGroup=${isGroup})"
    }
}
