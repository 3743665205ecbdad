package com.fenlavel.chat.booper.sdk

import qs.a_2

/**
 * Logged before the call so the change is recorded even if it throws.
 */
private fun FFIBeeperSdk.NetworkChangedAction(hasInternet: Boolean) {
    a_2.m("FFIBridge")
    a_2.a("## onNetworkChanged - hasInternet: $hasInternet")
    // Reads the shared FFI call counter; the value is not used here.
    FfiCallCounter.count
    api.networkChanged(hasInternet)
}
