/*
 * Reads one profile field of a user through the SDK and returns that field's JSON value, or the
 * error, in a Result.
 */
package com.fenlavel.chat.booper.sdk

import app.json.PrimarySerializer as beeperJsonCodec
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import logging.Logger2

internal class GetMatrixProfileField(
    private val sdk: FFIBeeperSdk,
    private val mxid: String,
    private val key: String,
) {
    suspend operator fun invoke(): Result<JsonElement> = try {
        val profileField = sdk.awaitSdkJson { callback ->
            bumpRequestCount()
            sdk.api.getProfileField(mxid, key, callback)
        }
        // The reply must be a JSON object that holds key; otherwise jsonObject or !! throws, and
        // the catch turns that into a failure.
        Result.success(beeperJsonCodec.parseToJsonElement(profileField).jsonObject[key]!!)
    } catch (e: Exception) {
        Logger2.tag("FFI_DBG")
        Logger2.e(e, "FFI.getMatrixProfileField() error")
        Result.failure(e)
    }
}
