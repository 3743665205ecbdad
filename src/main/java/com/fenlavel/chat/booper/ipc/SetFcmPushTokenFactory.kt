/*
 * Captures a push token and pairs it with each caller-supplied id in SetFcmPushToken.
 */
package com.fenlavel.chat.booper.ipc

class SetFcmPushTokenFactory(private val token: String) : (Int) -> IPCMessage {
    override fun invoke(id: Int): IPCMessage {
        return SetFcmPushToken(id, SetFcmPushToken.Data(token))
    }
}
