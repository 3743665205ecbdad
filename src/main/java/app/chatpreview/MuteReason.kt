/*
 * Models why a chat is muted as a sealed set of cases for kotlinx.serialization. Each case has a
 * fixed SerialName, and that name is what polymorphic encoding writes as the type, so renaming one
 * breaks decoding of data already stored. The names stay independent of this file's package.
 */
package app.chatpreview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenlavel.database.persistent.chatpreviews.MuteReason")
sealed interface MuteReason {
    @Serializable
    @SerialName("com.fenlavel.database.persistent.chatpreviews.MuteReason.SpaceLabel")
    data class SpaceLabel(val spaceId: String) : MuteReason

    /**
     * A data object, so it encodes with no fields.
     */
    @Serializable
    @SerialName("com.fenlavel.database.persistent.chatpreviews.MuteReason.RoomMute")
    data object RoomMute : MuteReason

    @Serializable
    @SerialName("com.fenlavel.database.persistent.chatpreviews.MuteReason.NetworkAccount")
    data class NetworkAccount(
        val bridgeId: String,
        val accountId: String?
    ) : MuteReason

}
