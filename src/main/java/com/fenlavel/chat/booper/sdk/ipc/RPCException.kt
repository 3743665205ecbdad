/*
 * Exception that carries an RPC error code string alongside the message.
 */
package com.fenlavel.chat.booper.sdk.ipc

class RPCException(val code: String, message: String) : Exception(message)
