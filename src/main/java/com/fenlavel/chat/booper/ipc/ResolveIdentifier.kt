/*
 * Serializable IPC message tagged "resolve-identifier" that carries a request id and an array of
 * identifier strings with optional settings.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("resolve-identifier")
class ResolveIdentifier(
    val id: Int,
    val data: Data,
) : IPCMessage() {
    /**
     * Only identifiers must be present. The other fields become null when omitted, and
     * ignoreParseErrors uses the wire name ignore_parse_errors.
     */
    @Serializable
    data class Data(
        val identifiers: Array<String>,
        val force: Boolean? = null,
        val handle: String? = null,
        @SerialName("ignore_parse_errors")
        val ignoreParseErrors: Boolean? = null,
    )
}
