/*
 * IPC message serialized under the name "multipart-message", bundling a list of events with an
 * optional uuid and a mutable id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("multipart-message")
class MultiPartMessage(var id: Int? = null, val data: Data) : IPCMessage() {
  @Serializable
  data class Data(val uuid: String? = null, val events: List<Event>)
}
