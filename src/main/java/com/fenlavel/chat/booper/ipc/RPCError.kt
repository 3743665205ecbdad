/*
 * Failed RPC reply, holding an id and an Error value.
 */
package com.fenlavel.chat.booper.ipc

data class RPCError(override val id: Int, val error: Error) : RPCResponse
