/*
 * Exception carrying a string code alongside its message text.
 */
package com.fenlavel.chat.booper.ipc

class RPCException(val code: String, message: String) : Exception(message)
