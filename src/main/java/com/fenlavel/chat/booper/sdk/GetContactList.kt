/*
 * Fetches one bridge's contact list for a remote ID, logging the request and any failure under the
 * FFI_DBG tag.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.b
import com.fenlavel.chat.booper.bridges.api.LocalContactListResponse
import app.json.Serializers
import qs.a_2

internal suspend fun FFIBeeperSdk.getContactList(
    bridgeID: String,
    remoteID: String,
): Result<LocalContactListResponse> {
    // Anything thrown by the SDK call is caught here, and a failed fetch becomes a Result.failure
    // with a fixed message that drops the cause.
    val bytes =
        runCatching {
            // m sets the tag used by the following log call
            a_2.a.m("FFI_DBG")
            a_2.a.j("FFI.contactList() getting contact list for bridgeID: $bridgeID remoteID: $remoteID")
            awaitSdkData {
                api_.contactList(bridgeID, remoteID, it)
            }
        }.onFailure {
            a_2.a.m("FFI_DBG")
            a_2.a.j("FFI.contactList() error: $it bridgeID: $bridgeID remoteID: $remoteID")
        }.getOrNull()
            ?: return Result.failure(Throwable("Error resolving contact list"))
    // Only the SDK call is guarded, so errors while reading the bytes into
    // LocalContactListResponse reach the caller.
    return Result.success(
        Serializers.primarySerializer.b(LocalContactListResponse.serializer(), bytes.decodeToString()),
    )
}
