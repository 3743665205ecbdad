package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import qs.Logger
import shared.SDKReturnBytes

internal suspend fun FFIBeeperSdk.setViewingChat(roomId: String) {
	try {
		val response = suspendCancellableCoroutine<SDKReturnBytes> { continuation ->
			val handle = api.viewingChat(roomId, ContinuationCallback(continuation))
			// Cancelling the coroutine also cancels the pending FFI call through its handle.
			continuation.invokeOnCancellation { handle.cancel() }
		}
		checkResponse(response)
	} catch (e: CancellationException) {
		throw e
	} catch (e: Exception) {
		// Any failure other than cancellation, including one from checkResponse, is logged here and not thrown to the
		// caller.
		e.printStackTrace()
		Logger.withTag("FFI_DBG")
		Logger.e("FFI.setViewingChat($roomId) error")
	}
}
