/*
 * Unread candidate row: room, type, bridge, account, login and local creation time.
 */
package app.chatpreview

data class RequestOrInviteUnreadCandidate(
    val roomId: String,
    val roomType: String?,
    val bridgeName: String?,
    val accountId: String?,
    val loginId: String?,
    val locallyCreatedAt: Long,
)
