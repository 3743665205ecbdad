/*
 * Removes a profile field by key and returns a Result; any exception is logged and wrapped rather
 * than thrown.
 */
package com.fenlavel.chat.booper.sdk

import qs.Logger

suspend fun deleteMatrixProfileField(sdk: FFIBeeperSdk, key: String): Result<Unit> = try {
    sdk.suspendSdkCall { cb -> sdk.api.deleteProfileField(key, cb) }
    Result.success(Unit)
} catch (e: Exception) {
    Logger.tag("FFI_DBG")
    Logger.e(e, "FFI.deleteMatrixProfile() error")
    Result.failure(e)
}
