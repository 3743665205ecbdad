package com.fenlavel.chat.booper.sdk

import qs.a_2

/**
 * Logs before and after api.start() so a call that never returns is visible.
 */
private fun FFIBeeperSdk.ForegroundStartAction() {
    a_2.m("FFI_DBG/SdkLifecycle")
    a_2.a("FFI.start()")
    // Reads the shared FFI call counter; the value is not used here.
    FfiCallCounter.count
    api.start()
    a_2.m("FFI_DBG/SdkLifecycle")
    a_2.a("FFI.start() finished")
}
