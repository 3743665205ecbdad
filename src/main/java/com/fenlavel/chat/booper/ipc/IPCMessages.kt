/*
 * Serializable list of IPCEvent chunks; start, end and state accept null.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.Serializable

@Serializable
data class IPCMessages (
    val start: String?,
    val end: String?,
    val chunk: List<IPCEvent>,
    val state: List<IPCEvent>?
)
