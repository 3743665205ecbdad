package app.velsavio

/**
 * Links a label room to an account id, with soft-delete and local-echo flags.
 */
data class SpaceLabelChildAccountEntity(
    val parentRoomId: String,
    val childAccountId: String,
    val isDeleted: Boolean,
    val isLocalEcho: Boolean,
)
