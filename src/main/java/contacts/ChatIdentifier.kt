package contacts

/**
 * One way to reach a contact on one network account: the identifier that was looked up (a phone
 * number, an address, a user id), what the network's lookup returned for it (the remote id, name
 * and avatar, the user's Matrix id, an existing DM room) and the bridge and account that
 * resolved it. displayType is the contact identifier's label (such as "mobile").
 */
data class ChatIdentifier(
    val id: String?,
    val identifier: String,
    val avatarUrl: String?,
    val name: String?,
    val bridgeId: String,
    val accountId: String,
    val dmRoomMxid: String?,
    val userMxid: String?,
    val displayType: String?,
)
