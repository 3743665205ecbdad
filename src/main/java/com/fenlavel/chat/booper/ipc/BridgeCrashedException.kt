/*
 * Plain Exception subclass whose only state is the message passed to the constructor.
 */
package com.fenlavel.chat.booper.ipc

class BridgeCrashedException(message: String) : Exception(message)
