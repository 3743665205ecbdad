package com.fenlavel.database.persistent.matrix.rooms

/**
 * A row of the Rooms table, in the shape the table's generated readers build it (network_ and
 * message_expiry_ columns fill the embedded network and expiry). Every property takes part in
 * data-class equals and hashCode, including locallyCreatedAt, which defaults to the time of
 * construction, so two instances built at different moments are not equal. Defaults are the
 * table's column defaults.
 */
data class BeeperRoomEntity(
  val roomId: String,
  val type: String? = null,
  val roomVersion: String? = null,
  val roomCreatorIds: List<String> = emptyList(),
  val title: String? = "",
  val shortTitle: String? = null,
  val isGroupChat: Boolean? = false,
  val senderId: String? = null,
  val avatarKey: String? = null,
  val avatarUrl: String? = null,
  val isComputedTitle: Boolean = true,
  val otherDMSenderId: String? = null,
  val isComputedAvatar: Boolean = true,
  val lastUpdateMs: Long = 0,
  val relatedChatId: Int? = null,
  val protocol: String? = null,
  val bridgebot: String? = null,
  val bridgeStateSender: String? = null,
  val bridgeName: String? = null,
  val isMuted: Boolean? = null,
  val bridgeChannelId: String? = null,
  val heroes: List<String>? = null,
  val memberCount: Long? = null,
  val bridgeRoomType: String? = null,
  val isInvite: Boolean = false,
  val isMessageRequest: Boolean = false,
  val joinRule: String? = null,
  val featuresId: String? = null,
  val replacedByRoomId: String? = null,
  val bridgeStateTimestamp: Long = 0,
  val pendingRoomStateFixupMask: Long = 0,
  val accountId: String? = null,
  val loginId: String? = null,
  val network: NetworkInfo2? = null,
  val expiry: RoomMessageExpiryEntity? = null,
  val isReadOnly: Boolean = false,
  val locallyCreatedAt: Long = System.currentTimeMillis(),
) {
  /**
   * Only a subset of fields is printed, so heroes, creator ids, the network and similar never reach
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

      append(", replacedByRoomId: ")
      append(this@BeeperRoomEntity.replacedByRoomId)
      // pendingRoomStateFixupMask and locallyCreatedAt are printed raw as numbers, not decoded.
      append(", pendingRoomStateFixupMask: ")
      append(this@BeeperRoomEntity.pendingRoomStateFixupMask)
      append(", locallyCreatedAt: ")
      append(this@BeeperRoomEntity.locallyCreatedAt)
      append("}")
    }
  }
}
