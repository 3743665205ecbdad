package app.velsavio

/**
 * Stored label row in which only roomId is required. The defaults give an unmuted, undeleted label
 * with no localEchoFlags bits set and isBeeperLabel true.
 */
data class SpaceLabelEntity(
    val roomId: String,
    val name: String? = null,
    val labelIconId: String? = null,
    val labelColorIndex: Int? = null,
    val isMuted: Boolean = false,
    val inboxVisibility: String? = null,
    val labelV1Id: String? = null,
    val localEchoFlags: Long = 0,
    val isDeleted: Boolean = false,
    val echoId: String? = null,
    val isBeeperLabel: Boolean = true,
)
