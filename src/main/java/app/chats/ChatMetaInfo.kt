package app.chats

import com.fenlavel.avatars.AvatarType
import com.fenlavel.bridge.BridgeType
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeUserProfile
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Defaults describe an empty group chat with no bridge. hasMultipleProfiles is derived from
 * roomIds only when not passed, e.g. two room ids give true; copy(roomIds = ...) keeps the old
 * flag because copy supplies the current value. senderProfiles accepts a null key. A direct
 * chat's partner is the other side's member in the outgoing room; the outgoing account is the
 * chat preview's.
 */
data class ChatMetaInfo(
    val chatId: String = "",
    val outgoingRoomId: String = "",
    val roomIds: ImmutableList<String> = persistentListOf(),
    val bridgeName: String? = null,
    val supportsMentions: Boolean = false,
    val supportsSelfMention: Boolean = false,
    val canTranscribeAudio: Boolean = false,
    val showEmojiPicker: Boolean = true,
    val sendMessageWithEnter: Boolean = false,
    val title: String = "",
    val isGroupChat: Boolean = true,
    val avatar: AvatarType = AvatarType.EmptyAvatar,
    val isMuted: Boolean = false,
    val bypassDnd: Boolean = false,
    val obscureMessagesEnabled: Boolean = false,
    val isLocked: Boolean = false,
    val localRoomSettingsRoomId: String? = null,
    val socialPostCollapseEnabled: Boolean = false,
    val isLowPriority: Boolean = false,
    val showArchiveButton: Boolean = false,
    val shareOwnContactDone: Boolean = true,
    val protocol: BridgeType? = null,
    val callTarget: String? = null,
    val senderProfiles: ImmutableMap<String?, BridgeUserProfile> = persistentMapOf(),
    val otherAccountsForSameChat: ImmutableList<OtherAccountForChatInfo> = persistentListOf(),
    val hasMultipleProfiles: Boolean = roomIds.size > 1,
    val bridgeErrorStates: ImmutableList<BridgeAccountState> = persistentListOf(),
    val bridgeErrorsBlockComposer: Boolean = false,
    val isPreliminary: Boolean = false,
    val directMessagePartner: MemberEntity? = null,
    val outgoingAccountId: String? = null,
    val isEncrypted: Boolean = false,
)
