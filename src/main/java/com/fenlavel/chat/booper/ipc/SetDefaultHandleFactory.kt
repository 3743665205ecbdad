/*
 * Captures a handle and pairs it with any caller-given id into SetDefaultHandle.
 */
package com.fenlavel.chat.booper.ipc

class SetDefaultHandleFactory(private val handle: String) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return SetDefaultHandle(id, SetDefaultHandle.Data(handle))
    }
}
