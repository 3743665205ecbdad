/*
 * An IPC message with the serial name "panic", carrying a required integer id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("panic")
class CrashBridge(
    val id: Int
) : IPCMessage()
