package com.fenlavel.database.persistent.matrix.rooms

/**
 * Every property takes part in data-class equals and hashCode, including locallyCreatedAt. The
 * secondary constructor stamps that field with System.currentTimeMillis(), so two instances built
 * from the same arguments at different moments are not equal.
 */
data class BeeperRoomEntity(
  val roomId: String,
  val type: String?,
  val title: String?,
  val memberIds: List<String>?,
  val avatarUrl: String?,
  val networkDisplayName: String?,
  val isGroupChat: Boolean?,
  val senderId: String?,
  val networkId: String?,
  val networkAvatarUrl: String?,
  val isComputedTitle: Boolean,
  val otherDMSenderId: String?,
  val isEncrypted: Boolean,
  val lastActivity: Long,
  val unreadCount: Int?,
  val protocol: String?,
  val bridgeAccountId: String?,
  val topic: String?,
  val bridgeName: String?,
  val isPinned: Boolean?,
  val bridgeInfo: NetworkInfo2?,
  val parentRoomId: String?,
  val participants: List<Hero>?,
  val readMarker: Long?,
  val localAlias: String?,
  val isHidden: Boolean,
  val isFavourite: Boolean,
  val draftText: String?,
  val accountSuffix: String?,
  val replacedBy: String?,
  val createdAt: Long,
  val pendingFixupMask: Long,
  val fallbackName: String?,
  val lastEventId: String?,
  val state: RoomMessageExpiryEntity?,
  val isSpace: Boolean,
  val locallyCreatedAt: Long,
) {
  // Set bits in mask (0x80, 8192) and extraMask (1) replace senderId, lastActivity and fallbackName with their defaults.
  constructor(
    roomId: String,
    type: String?,
    avatarUrl: String?,
    senderId: String?,
    isComputedTitle: Boolean,
    lastActivity: Long,
    unreadCount: Int?,
    fallbackName: String?,
    mask: Int,
    extraMask: Int
  ) : this(
    roomId = roomId,
    type = type,
    title = null,
    memberIds = null,
    avatarUrl = avatarUrl,
    networkDisplayName = null,
    isGroupChat = null,
    senderId = if ((mask and 0x80) != 0) null else senderId,
    networkId = null,
    networkAvatarUrl = null,
    isComputedTitle = isComputedTitle,
    otherDMSenderId = null,
    isEncrypted = true,
    lastActivity = if ((mask and 8192) != 0) 0 else lastActivity,
    unreadCount = unreadCount,
    protocol = null,
    bridgeAccountId = null,
    topic = null,
    bridgeName = null,
    isPinned = null,
    bridgeInfo = null,
    parentRoomId = null,
    participants = null,
    readMarker = null,
    localAlias = null,
    isHidden = false,
    isFavourite = false,
    draftText = null,
    accountSuffix = null,
    replacedBy = null,
    createdAt = 0,
    pendingFixupMask = 0,
    fallbackName = if ((extraMask and 1) != 0) null else fallbackName,
    lastEventId = null,
    state = null,
    isSpace = false,
    locallyCreatedAt = System.currentTimeMillis(),
  )

  /**
   * Only a subset of fields is printed, so memberIds, draftText, topic and similar never reach
   * logs through toString.
   */
  override fun toString(): String {
    return buildString {
      append("BeeperRoomEntity{")
      append("roomId: ")
      append(this@BeeperRoomEntity.roomId)

      append(", type: ")
      append(this@BeeperRoomEntity.type)

      // Title and avatarUrl are always masked, even when null, so the output never shows whether
      // they were set.
      append(", title: redacted")

      append(", avatarUrl: redacted")

      append(", isGroupChat: ")
      append(this@BeeperRoomEntity.isGroupChat)
      append(", senderId: ")
      append(this@BeeperRoomEntity.senderId)

      append(", isComputedTitle: ")
      append(this@BeeperRoomEntity.isComputedTitle)
      append(", otherDMSenderId: ")
      append(this@BeeperRoomEntity.otherDMSenderId)

      append(", protocol: ")
      append(this@BeeperRoomEntity.protocol)

      append(", bridgeName: ")
      append(this@BeeperRoomEntity.bridgeName)

      append(", replacedBy: ")
      append(this@BeeperRoomEntity.replacedBy)
      // pendingFixupMask and locallyCreatedAt are printed raw as numbers, not decoded.
      append(", pendingFixupMask: ")
      append(this@BeeperRoomEntity.pendingFixupMask)
      append(", locallyCreatedAt: ")
      append(this@BeeperRoomEntity.locallyCreatedAt)
      append("}")
    }
  }
}
