package com.fenlavel.chat.booper.sdk

import qs.a_2

/**
 * Returns the SDK's ping result unchanged after logging it.
 */
private fun FFIBeeperSdk.PingAction(): Boolean {
    a_2.m("SdkLifecycle")
    a_2.a("Pinging the SDK...")
    // Reads the shared FFI call counter; the value is not used here.
    FfiCallCounter.count
    val response = api.ping()
    a_2.m("SdkLifecycle")
    a_2.a("Pinged SDK, got result: $response")
    return response
}
