/*
 * Serializable IPC message tagged "swap-registrations", carrying only an integer id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("swap-registrations")
class SwapRegistrations(val id: Int) : IPCMessage()
