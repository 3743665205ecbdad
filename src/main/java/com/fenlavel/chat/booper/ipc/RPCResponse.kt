/*
 * Sealed RPC reply type; every implementation exposes an integer id.
 */
package com.fenlavel.chat.booper.ipc

sealed interface RPCResponse {
  val id: Int
}
