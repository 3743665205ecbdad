/*
 * Asks the SDK for one bridge's login flows and reads the returned bytes, as text, with a list
 * serializer built over LoginFlow.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.serialization.json.b
import app.auth.LoginFlow
import app.json.Serializers
import kotlinx.serialization.builtins.ListSerializer as e_2

internal suspend fun FFIBeeperSdk.getBridgeLoginFlows(bridgeID: String): List<LoginFlow> =
    Serializers.primarySerializer.b(
        e_2(LoginFlow.serializer()),
        awaitSdkData { api_.getBridgeLoginFlows(bridgeID, it) }.decodeToString(),
    )
