package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.CompletionHandler
import shared.Handle
import shared.SDKReturnBytes
import timber.log.Timber

/** The helpers of this package's SDK calls, under the name callers give them. */
object FfiBridgeUtils {
    private val calls = java.util.concurrent.atomic.AtomicInteger(0)

    /** Counts the SDK calls made; reading it counts one more. */
    val requestCounter: Int get() = calls.incrementAndGet()

    /** Throws [SdkResponseException] when the SDK answered with an error, or not at all. */
    fun checkResponseError(res: SDKReturnBytes?) {
        if (res == null) throw SdkResponseException(null)
        res.error?.let { throw SdkResponseException(it) }
    }

    /** Cancels the SDK call behind [handle] when its coroutine is cancelled. */
    fun cancelRequestOnCancellation(handle: Handle) = handle.cancel()
}

/** Counts the SDK calls made; reading [count] counts one. */
object FfiCallCounter {
    val count: Int get() = FfiBridgeUtils.requestCounter
}

fun bumpRequestCount(): Int = FfiBridgeUtils.requestCounter

fun checkResponse(res: SDKReturnBytes) = FfiBridgeUtils.checkResponseError(res)

fun SDKReturnBytes.checkResponseError() = FfiBridgeUtils.checkResponseError(this)

/** Resumes a coroutine with the SDK's answer (the name some calls give ContinuationCallback). */
typealias ReturnBytesCallback = ContinuationCallback

/** A coroutine's cancellation handler that cancels this SDK call. */
fun Handle.asCancellationHandler(): CompletionHandler = { cancel() }

/** Logs at one level of Timber under a tag, building the message only when it is logged. */
class TaggedLog(private val tag: String) {
    fun v(message: () -> String) = Timber.tag(tag).v(message())
    fun d(message: () -> String) = Timber.tag(tag).d(message())
    fun i(message: () -> String) = Timber.tag(tag).i(message())
    fun w(message: () -> String) = Timber.tag(tag).w(message())
    fun e(message: () -> String) = Timber.tag(tag).e(message())
}

fun tlog(tag: String) = TaggedLog(tag)

fun logv(tag: String, message: () -> String) = Timber.tag(tag).v(message())

fun logd(tag: String, message: () -> String) = Timber.tag(tag).d(message())

fun loge(tag: String, t: Throwable?, message: () -> String) = Timber.tag(tag).e(t, message())

/** What the SDK's foreground jobs are known by. */
typealias SdkJobId = ForegroundState

/** A set of rooms an SDK operation acts on. */
data class SdkTarget(val roomIds: List<String>)

/** Users found for a query: their Matrix ids. */
data class LookupResult(val userIds: List<String>)
