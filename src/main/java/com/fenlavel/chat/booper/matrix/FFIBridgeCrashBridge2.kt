/*
 * Calls the SDK's static crash entry point and needs no bridge instance.
 */
package com.fenlavel.chat.booper.matrix

import kotlinx.coroutines.CoroutineScope
import sdk.Sdk

internal class FFIBridgeCrashBridge2(
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Sdk.crash();
    }
}
