/*
 * Starts one bridge: waits for the SDK to start, then calls the bridge start while holding the
 * lifecycle mutex, so it runs one at a time with other holders of that mutex.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.sync.withLock
import qs.Logger

internal suspend fun FFIBeeperSdk.startBridgeAndWait(bridgeID: String) {
	waitForSdkStarted("startBridgeAndWait")
	Logger.withTag("SdkLifecycle")
	Logger.i("Locking lifecycle action mutex for FFI.startBridgeAndWait()")
	lifecycleMutex.withLock {
		if (!closed.get()) {
			Logger.withTag("SdkLifecycle")
			Logger.e("Tried to startBridgeAndWait() but SDK is not started, abort")
			// error() throws IllegalStateException, and withLock still releases the mutex.
			error("Tried to start bridge without active lifecycle")
		}
		Logger.withTag("SdkLifecycle")
		Logger.i("Running FFI.startBridge() for $bridgeID")
		api.startBridge(bridgeID)
		Logger.withTag("SdkLifecycle")
		Logger.i("Finished FFI.startBridge() for $bridgeID")
	}
}
