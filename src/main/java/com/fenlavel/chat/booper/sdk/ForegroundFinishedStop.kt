package com.fenlavel.chat.booper.sdk

import qs.a_2

/**
 * Runs as the queued stop action once no foreground tags remain.
 */
internal fun FFIBeeperSdk.ForegroundFinishedStop() {
    a_2.m("FFI_DBG/SdkLifecycle")
    a_2.a("FFI.stop()")
    // Reads the shared FFI call counter; the value is not used here.
    FfiCallCounter.count
    api.stop()
    a_2.m("FFI_DBG/SdkLifecycle")
    a_2.a("FFI.stop() finished")
}
