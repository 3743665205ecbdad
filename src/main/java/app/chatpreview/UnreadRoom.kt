/*
 * Per-room unread row carrying account, network, protocol and inbox-hiding flag.
 */
package app.chatpreview

data class UnreadRoom(
    val roomId: String,
    val accountId: String?,
    val loginId: String?,
    val bridgeName: String?,
    val networkId: String?,
    val protocol: String?,
    val hideFromInbox: Boolean,
)
