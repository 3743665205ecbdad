package com.fenlavel.chat.booper.sdk

import async.DoneCallback
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.launchWithDoneCallback(
    block: suspend CoroutineScope.() -> Unit,
    tag: String,
    doneCallback: DoneCallback
){
    // done() is only reported to the SDK when the block completes without throwing.
    try {
        block.invoke(this)
    } catch (e: Throwable) {
        loge("FFIBridge", e) { "Processing $tag failed with exception $e, not calling done()!" }
        // Rethrown so the caller sees the failure, and done() is never reached.
        throw e
    }

    logd("FFIBridge") { "Processing $tag succeeded, calling done()" }
    // Reached only after block returns normally.
    doneCallback.done()
    logv("FFIBridge") { "Processing $tag done() consumed fine by the SDK" }
}
