/*
 * Serializable IPC message tagged "stop", carrying only an integer id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("stop")
class Stop(val id: Int) : IPCMessage()
