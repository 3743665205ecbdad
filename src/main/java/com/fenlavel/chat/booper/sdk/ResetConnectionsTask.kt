/*
 * Logs, then resets the native layer's network connections without suspending.
 */
package com.fenlavel.chat.booper.sdk

import timber.log.Timber

internal fun FFIBeeperSdk.resetConnectionsTask() {
    Timber.tag("FFIBridge").d("## resetConnections")
    ffiApi.resetNetworkConnections()
}
