package app.inbox

/**
 * A chat member as the inbox and the typing indicator show them: id, display name and avatar.
 */
data class PreviewUser(
    val id: String,
    val name: String?,
    val avatarUrl: String?,
)
