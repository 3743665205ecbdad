package com.fenlavel.chat.booper.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import androidx.work.WorkerParameters
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import qs.a_2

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
  try {
    notifyForegroundJobStarted(id, startSdk, waitForSdkInit)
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

/**
 * This is a util to wrap the callers in using [BeeperSdk.G] and [BeeperSdk.E]
 *
 * Wraps [block] in sdkStart/Stop and reports on cancellations and unexpected exceptions.
 * It can wait for sdkStart before running [block] as well (default false).
 *
 * See [waitForSdkStarted]
 *
 * Use [runForegroundForWorker] (or equivalent) when running in a Worker context.
 *
 * @param tag Some unique ID for the operation
 * @param start whether to run .sdkStart on the [block]
 * @param waitForSdkStart only matters if [start] is true, whether to wait for sdkStart to finish before running [block]
 * @param stop passed on to [BeeperSdk.E] once [block] is done
 */
internal suspend fun <T> BeeperSdk.runWithSdkLifecycle(
    tag: ForegroundState,
    start: Boolean = false,
    waitForSdkStart: Boolean = false,
    stop: Boolean,
    block: suspend () -> T
): T {
    // G runs before the try, so if it throws, E is never called for this tag.
    G(tag, start)
    try {
        // Waiting happens only when start is also true; waitForSdkStart on its own is ignored.
        if (waitForSdkStart && start) {
            waitForSdkStarted(tag)
        }
        return block()
    } catch (t: Throwable) {
        when (t) {
            is CancellationException -> {
                a_2.a.m("SdkLifecycle")
                a_2.a.f("Someone cancelled $tag")
            }
            else -> {
                a_2.a.m("SdkLifecycle")
                a_2.a.l(t, "Unexpected exception in $tag")
            }
        }
        // Rethrown unchanged, so cancellations and errors still reach the caller after being
        // logged.
        throw t
    } finally {
        // Runs on success, failure and cancellation alike, passing stop through as given.
        E(tag, stop)
    }
}

/**
 * Wrapper around [runForegroundWithSdkLifecycle] to get tag from [worker] and [name]
 */
internal suspend fun <T> BeeperSdk.runForegroundForWorker(
    name: String,
    worker: WorkerParameters,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    // Tag combines name with the worker id, so each worker run gets a distinct tag.
    val tag = ForegroundState.ServiceIdTag(name, worker.id)
    return runForegroundWithSdkLifecycle(tag, context, block)
}

/**
 * Waits for [BeeperSdk] to be started, giving up after 10 seconds and reporting it as slow after 2 seconds
 */
internal suspend fun BeeperSdk.waitForSdkStarted(timeoutTag: Any) {
    waitForSdkStartedWithTimeout(timeoutTag, 10000, 2000)
}

/**
 * see [waitForSdkStarted], but set the slowLimitMs and timeoutLimitMs
 */
internal suspend fun BeeperSdk.waitForSdkStartedWithTimeout(timeoutTag: Any, timeoutLimitMs: Long, slowLimitMs: Long) {
    // Config
    val timeoutMs: Long = timeoutLimitMs
    val slowishMs: Long = slowLimitMs

    a_2.a.m("SdkLifecycle")
    a_2.a.j("Wait for SDK start for $timeoutTag")
    val done = Ref.BooleanRef()
    val timeStarted = System.currentTimeMillis()
    val target = timeStarted + timeoutMs
    while (!done.element) {
        val timeout = target - System.currentTimeMillis()
        // Each wait is capped at slowishMs so the slow warning repeats. Example: 10000 total with
        // 2000 slow gives up to five 2000 ms waits.
        val timeoutThisIteration = minOf(timeout, slowishMs)
        // Leaves once the deadline has passed; with slowishMs at zero or below, no wait happens at
        // all.
        if (timeoutThisIteration <= 0) {
            break
        }
        try {
            withTimeout(timeoutThisIteration) {
                awaitSdkStarted(done)
            }
        } catch (t: TimeoutCancellationException) {
            a_2.a.m("SdkLifecycle")
            a_2.a.k("Wait for SDK start for $timeoutTag is slow")
        }
    }
    if (done.element) {
        val time = System.currentTimeMillis() - timeStarted
        if (time > slowishMs) {
            a_2.a.m("SdkLifecycle")
            a_2.a.k("Wait for SDK start for $timeoutTag done, took $time ms which seems slow")
        } else {
            a_2.a.m("SdkLifecycle")
            a_2.a.j("Wait for SDK start for $timeoutTag done, took $time ms")
        }
    } else {
        // Giving up does not throw, so the caller goes on running even though the SDK is not yet
        // started.
        a_2.a.m("SdkLifecycle")
        a_2.a.k("Wait for SDK start for $timeoutTag is taking too long (> $timeoutMs), let's try things anyway")
    }
}
