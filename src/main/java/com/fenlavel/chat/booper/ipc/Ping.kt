/*
 * IPC message serialized under the name "ping", carrying only a numeric id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ping")
class Ping(val id: Int) : IPCMessage()
