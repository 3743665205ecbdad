/*
 * Decodes a JSON list of strings from the payload, logs it, and publishes it as an immutable list
 * on the SDK's connection state flow, replacing the previous value; a null payload throws.
 */
package com.fenlavel.chat.booper.sdk

import app.json.Serializers
import kp.toImmutableList
import qs.Logger2

class OnBackfillStateTask(
    val sdk: FFIBeeperSdk,
    val payload: ByteArray?,
) : () -> Unit {
    override fun invoke() {
        val connectionStateList = Serializers.primarySerializer.decodeFromString<List<String>>(
            payload!!.decodeToString()
        )
        Logger2.tag("ffi.onBackfillState")
        Logger2.d(connectionStateList.joinToString(prefix = "[", postfix = "]"))
        sdk.connectionStateFlow.value = connectionStateList.toImmutableList()
    }
}
