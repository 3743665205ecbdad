/*
 * Requests one bridge's provisioning capabilities through the SDK and returns the raw bytes;
 * failures propagate to the caller.
 */
package com.fenlavel.chat.booper.sdk

internal class GetProvisioningCapabilitiesResult(
    private val sdk: FFIBeeperSdk,
    private val bridgeId: String,
) {
    suspend operator fun invoke(): ByteArray {
        return sdk.awaitSdkData { callback ->
            bumpRequestCount()
            sdk.api.getProvisioningCapabilities(bridgeId, callback)
        }
    }
}
