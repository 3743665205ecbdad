/*
 * An IPCMessage tagged "get-bridge-info" that carries only an integer id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("get-bridge-info")
class GetBridgeInfo(val id: Int) : IPCMessage()
