/*
 * Successful RPC reply, holding an id and a Response payload.
 */
package com.fenlavel.chat.booper.ipc

data class RPCSuccess(override val id: Int, val response: Response) : RPCResponse
