/*
 * Reads the recovery code synchronously from the SDK, returning null if the call throws.
 */
package com.fenlavel.chat.booper.sdk

internal class GetRecoveryCode(
    private val sdk: FFIBeeperSdk,
) {
    operator fun invoke(): String? = try {
            bumpRequestCount()
            sdk.api.getRecoveryCode()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
