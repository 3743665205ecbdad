/*
 * Serializable IPC message tagged "clear-ids-cache", carrying only an id.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("clear-ids-cache")
class CacheIDSCache(
  val id: Int
) : IPCMessage()
