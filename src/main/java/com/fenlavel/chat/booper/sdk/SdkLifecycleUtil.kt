package com.fenlavel.chat.booper.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

suspend fun <T> BeeperSdk.runForegroundWithSdkLifecycle(
  id: SdkJobId,
  context: CoroutineContext = Dispatchers.IO,
  block: suspend CoroutineScope.() -> T,
): T {
  // Starts the SDK and waits for both init and stop, and runs the block in context.
  return runForegroundWithSdkLifecycle(id, true, true, true) {
    withContext(context) { block() }
  }
}

suspend fun <T> BeeperSdk.runForegroundWithSdkLifecycle(
  id: SdkJobId,
  startSdk: Boolean,
  waitForSdkInit: Boolean,
  waitForSdkStop: Boolean,
  block: suspend () -> T,
): T {
  notifyForegroundJobStarted(id, startSdk, waitForSdkInit)
  try {
    return block()
  } finally {
    // NonCancellable lets the finish notification suspend even when the block was cancelled, so
    // every started job is also reported finished.
    withContext(NonCancellable) {
      notifyForegroundJobFinished(id, waitForSdkStop)
    }
  }
}

fun <T> BeeperSdk.runForegroundWithSdkLifecycleBlocking(
  id: SdkJobId,
  startSdk: Boolean,
  waitForSdkInit: Boolean,
  waitForSdkStop: Boolean,
  context: CoroutineContext = Dispatchers.IO,
  block: suspend CoroutineScope.() -> T,
): T {
  // Blocks the calling thread until the block and the finish notification complete.
  return runBlocking {
    runForegroundWithSdkLifecycle(id, startSdk, waitForSdkInit, waitForSdkStop) {
      withContext(context) { block() }
    }
  }
}

suspend fun BeeperSdk.waitForSdkStartedWithTimeout(id: SdkJobId, timeoutMs: Long, elapsedMs: Long): Boolean {
  var initialized = false
  // Returns false if no true connection state arrives within timeoutMs.
  withTimeoutOrNull(timeoutMs) {
    initialized = getConnectionState().first { it }
  }
  return initialized
}
