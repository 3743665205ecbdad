/*
 * Sends a whole set of chat visibility rules as one JSON string, and turns any exception into a
 * logged false result.
 */
package com.fenlavel.chat.booper.sdk

import qs.Logger

internal fun setChatVisibilityRulesSdkCall(
    sdk: FFIBeeperSdk,
    rulesJson: String,
): Boolean =
    try {
        sdk.logBridgeCallStart()
        sdk.api.setChatVisibilityRules(rulesJson)
        true
    } catch (e: Exception) {
        Logger.tag("FFI_DBG")
        Logger.e(e, "FFI.setChatVisibilityRule() error")
        false
    }
