/*
 * IPC message tagged set-fcm-push-token, carrying an id and a token serialized under the
 * snake_case key fcm_push_token.
 */
package com.fenlavel.chat.booper.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("set-fcm-push-token")
class SetFcmPushToken(val id: Int, val data: Data) : IPCMessage() {
    @Serializable
    data class Data(
        @SerialName("fcm_push_token")
        val fcmPushToken: String
    )
}
