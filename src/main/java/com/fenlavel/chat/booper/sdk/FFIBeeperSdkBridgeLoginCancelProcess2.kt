/*
 * Cancels a bridge login process through the SDK API, taking its id from the argument or from the
 * shared processId, which is cleared. It suspends until the callback returns bytes, checks them
 * for an error, and logs any failure instead of throwing.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.suspendCancellableCoroutine
import qs.a_2
import shared.SDKReturnBytes

internal suspend fun FFIBeeperSdk.bridgeLoginCancelProcess2(loginProcessId: String, bridgeID: String) {
  val pid = if (loginProcessId.isEmpty()) {
    // An empty argument takes the stored id and clears it in one step.
    processId.getAndSet("")
  } else {
    // The stored id is cleared only if it matches, but the given id is used either way.
    if (processId.compareAndSet(loginProcessId, "")) loginProcessId else loginProcessId
  }
  if (pid.isEmpty()) {
    a_2.a.m(logTag2)
    a_2.a.a("Skipping bridge login cancel for " + bridgeID + "; no active PID to cancel")
    return
  }
  a_2.a.m(logTag2)
  a_2.a.a("Cancelling login process with PID $pid")
  try {
    val resBytes =
      suspendCancellableCoroutine<SDKReturnBytes> { continuation ->
        // The request counter is only read here, its value is not used.
        FfiBridgeUtils.requestCounter
        val cancelId = api.bridgeLoginCancelProcess(bridgeID, pid, ContinuationCallback(continuation))
        // Cancelling the coroutine also cancels the pending native request.
        continuation.invokeOnCancellation { FfiBridgeUtils.cancelRequestOnCancellation(cancelId) }
      }
    FfiBridgeUtils.checkResponseError(resBytes)
  } catch (t: Throwable) {
    a_2.a.m(logTag2)
    a_2.a.b(t, "Failed to cancel login process with PID $pid")
  }
}
