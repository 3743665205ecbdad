/*
 * Wraps the foreground flag in an AppStateChange message for a given id.
 */
package com.fenlavel.chat.booper.ipc

internal class AppStateChangeMessage(private val foreground: Boolean) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return AppStateChange(id, AppStateChange.Data(foreground))
    }
}
