/*
 * Carries an analytics event name and its JSON properties as an IPC message serialized under
 * "analytic-event".
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("analytic-event")
class AnalyticEvent(val data: Data) : IPCMessage() {
    @Serializable
    data class Data(
        val event: String,
        val properties: JsonObject,
    )
}
