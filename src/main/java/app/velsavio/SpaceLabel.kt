package app.velsavio

/**
 * Plain label value holding display fields, a mute flag, a raw inbox visibility string and linked
 * ids.
 */
data class SpaceLabel(
    val roomId: String,
    val name: String?,
    val iconId: String?,
    val labelColorIndex: Int?,
    val isMuted: Boolean,
    val rawInboxVisibility: String?,
    val labelV1Id: String?,
    val echoId: String?,
)
