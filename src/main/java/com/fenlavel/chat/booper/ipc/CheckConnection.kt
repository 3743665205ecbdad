/*
 * An IPC message with the serial name "check-connection", carrying a required integer id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("check-connection")
class CheckConnection(
    val id: Int
) : IPCMessage()
