/*
 * Fetches one user's profile through the SDK, decodes its JSON into a UserProfile and returns it
 * wrapped in a Result.
 */
package com.fenlavel.chat.booper.sdk

import com.fenlavel.chat.booper.bridges.api.UserProfile
import app.json.PrimarySerializer as beeperJsonCodec
import logging.Logger2

internal class GetMatrixProfile(
    private val sdk: FFIBeeperSdk,
    private val mxid: String,
) {
    suspend operator fun invoke(): Result<UserProfile> = try {
        val profileJson = sdk.awaitSdkJson { callback ->
            bumpRequestCount()
            sdk.api.getProfile(mxid, callback)
        }
        Result.success(beeperJsonCodec.decodeFromString<UserProfile>(profileJson))
    } catch (e: Exception) {
        Logger2.tag("FFI_DBG")
        Logger2.e(e, "FFI.getMatrixProfile() error")
        Result.failure(e)
    }
}
