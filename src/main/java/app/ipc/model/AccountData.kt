/*
 * Serializable model with one optional list of IPC events, null when absent from input.
 */
package app.ipc.model

import com.fenlavel.chat.booper.ipc.IPCEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenlavel.chat.booper.sdk.ipc.AccountData")
data class AccountData(
    val events: List<IPCEvent>? = null,
)
