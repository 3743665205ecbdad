/*
 * Holds a relay url and token; invoking with an id yields SetRelay.
 */
package com.fenlavel.chat.booper.ipc

class SetRelayFactory(private val url: String, private val token: String) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return SetRelay(id, SetRelay.Data(url, token))
    }
}
