package app.ipc.model

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The body of a Matrix createRoom request as the app hands it to the chat SDK: who to invite,
 * the preset, the creation content (the room's type), the state events to start with, the
 * room's directory visibility, the app's own room type and whether it is a direct chat (which the
 * invitees' member events carry).
 */
@Serializable
data class CreateRoomRequest(
    @SerialName("invite") val invitees: List<String>? = null,
    val preset: String? = null,
    @SerialName("creation_content") val creationContent: JsonObject? = null,
    @SerialName("initial_state") val initialState: List<IPCEvent>? = null,
    val visibility: String? = null,
    @SerialName("com.fenlavel.room_type") val beeperRoomType: String? = null,
    @SerialName("is_direct") val isDirect: Boolean? = null,
)
