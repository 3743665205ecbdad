/*
 * Exception that carries a string error code alongside its message.
 */
package com.fenlavel.chat.booper.matrix.ipc

class RPCException(
    val code: String,
    message: String,
) : Exception(message)
