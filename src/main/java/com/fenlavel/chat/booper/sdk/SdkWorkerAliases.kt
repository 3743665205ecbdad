package com.fenlavel.chat.booper.sdk

import androidx.work.WorkerParameters
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// The SDK's lifecycle helpers under the other names the app's workers and services call them by.

/** The app's chat SDK, under its other name. */
typealias BooperSdk = BeeperSdk


/** Runs a worker's [block] while the SDK is started for it (see [runForegroundForWorker]). */
suspend fun <T> runBackgroundTask(sdk: BeeperSdk, name: String, worker: WorkerParameters, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    sdk.runForegroundForWorker(name, worker, context, block)

suspend fun <T> runWorkWithSdk(sdk: BeeperSdk, name: String, worker: WorkerParameters, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    sdk.runForegroundForWorker(name, worker, context, block)

suspend fun <T> withRunningSDK(sdk: BeeperSdk, name: String, worker: WorkerParameters, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    sdk.runForegroundForWorker(name, worker, context, block)

suspend fun <T> withTag(sdk: BeeperSdk, name: String, worker: WorkerParameters, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    sdk.runForegroundForWorker(name, worker, context, block)

suspend fun <T> runForegroundForWorker(sdk: BeeperSdk, name: String, worker: WorkerParameters, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    sdk.runForegroundForWorker(name, worker, context, block)

object ReactionApi {
    suspend fun <T> runWork(sdk: BeeperSdk, name: String, worker: WorkerParameters, context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        sdk.runForegroundForWorker(name, worker, context, block)
}

/** Runs [block] as foreground work [id]: the SDK is started (and awaited) for it and stopped after. */
suspend fun <T> BeeperSdk.runWithSdkLifecycleOrDefaults(id: ForegroundState, resumeTasksOnStart: Boolean = false, block: suspend () -> T): T =
    runWithSdkLifecycle(id, start = true, waitForSdkStart = true, stop = true, block = block)

suspend fun <T> runWithSdkLifecycleOrDefaults(sdk: BeeperSdk, id: ForegroundState, block: suspend () -> T): T =
    sdk.runWithSdkLifecycleOrDefaults(id, block = block)

object BackgroundTaskRunner {
    suspend fun <T> runWithSdkLifecycleOrDefaults(sdk: BeeperSdk, id: ForegroundState, block: suspend () -> T): T =
        sdk.runWithSdkLifecycleOrDefaults(id, block = block)

    suspend fun <T> runForegroundWithSdkLifecycle(sdk: BeeperSdk, logTag: ForegroundState, dispatcher: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        sdk.runForegroundWithSdkLifecycle(logTag, true, true, true) { withContext(dispatcher, block) }
}
