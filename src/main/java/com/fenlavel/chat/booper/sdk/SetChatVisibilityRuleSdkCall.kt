/*
 * Applies one chat visibility rule for a key through the SDK, returning true on success, or
 * logging the exception and returning false.
 */
package com.fenlavel.chat.booper.sdk

import qs.Logger

internal fun setChatVisibilityRuleSdkCall(
    sdk: FFIBeeperSdk,
    key: String,
    rule: String,
): Boolean =
    try {
        sdk.logBridgeCallStart()
        sdk.api.setChatVisibilityRule(key, rule)
        true
    } catch (e: Exception) {
        Logger.tag("FFI_DBG")
        Logger.e(e, "FFI.setChatVisibilityRule() error")
        false
    }
