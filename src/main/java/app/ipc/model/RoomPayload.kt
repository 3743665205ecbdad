package app.ipc.model

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One room of the chat SDK's sync payload, as the SDK writes it: the room, its kind (0 joined,
 * 1 invited, 2 left) and membership, its state (the stripped invite state for an invite), the new
 * timeline events (limited when older ones were left out, prev_batch paging back from them), the
 * room's account data, ephemeral events (receipts, typing) and unread counts.
 */
@Serializable
@SerialName("com.fenlavel.chat.booper.sdk.ipc.RoomPayload")
data class RoomPayload(
    @SerialName("room_id") val roomId: String,
    val type: Int = 0,
    val membership: String? = null,
    val state: List<IPCEvent>? = null,
    @SerialName("invite_state") val inviteState: List<IPCEvent>? = null,
    val timeline: List<IPCEvent>? = null,
    val limited: Boolean = false,
    @SerialName("prev_batch") val prevBatch: String? = null,
    @SerialName("account_data") val accountData: List<IPCEvent>? = null,
    val ephemeral: List<IPCEvent>? = null,
    @SerialName("unread_notifications") val unreadNotifications: JsonObject? = null,
)
