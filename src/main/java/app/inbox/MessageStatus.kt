package app.inbox

/**
 * Send state of a chat's last own message, as the inbox row shows it.
 */
sealed class MessageStatus {
    data object Pending : MessageStatus()
    data object Sending : MessageStatus()
    data object Sent : MessageStatus()
    data object Accepted : MessageStatus()
    data object Delivered : MessageStatus()
    data object Failed : MessageStatus()
}
