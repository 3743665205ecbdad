/*
 * Sealed root of the IPC message types, so kotlinx.serialization can encode each subclass
 * polymorphically.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.Serializable

@Serializable
sealed class IPCMessage()
