/*
 * Serializes the group parameters to JSON, passes them as UTF-8 bytes to the native SDK's
 * createGroup, and decodes the reply into a CreatedGroup; any encoding, call or decoding error
 * becomes one failure Result.
 */
package com.fenlavel.chat.booper.sdk

import app.json.PrimarySerializer
import com.fenlavel.chat.booper.bridges.api.CreatedGroup
import com.fenlavel.chat.booper.bridges.api.GroupCreateParams
import qs.Logger

internal suspend fun FFIBeeperSdk.createGroupResult(
    bridgeID: String,
    accountID: String,
    groupType: String,
    groupCreateParams: GroupCreateParams,
): Result<CreatedGroup> {
    return runCatching {
        Logger.tag("FFI_DBG")
        Logger.debug("FFI.createGroup() creating group on bridgeID: $bridgeID accountID: $accountID groupType: $groupType")
        val paramsJson = PrimarySerializer.encodeToString(GroupCreateParams.serializer(), groupCreateParams)
        val result = awaitSdkData { callback ->
            api.createGroup(bridgeID, accountID, groupType, paramsJson.toByteArray(Charsets.UTF_8), callback)
        }
        PrimarySerializer.decodeFromString(CreatedGroup.serializer(), result.toString(Charsets.UTF_8))
    }.onFailure {
        Logger.tag("FFI_DBG")
        Logger.debug("FFI.createGroup() error: $it bridgeID: $bridgeID accountID: $accountID")
    }
}
