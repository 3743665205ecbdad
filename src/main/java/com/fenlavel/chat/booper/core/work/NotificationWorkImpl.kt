/*
 * Handles sync work for a push message. It checks for a default session, tracks a start event,
 * asks the SDK to sync for the push, optionally waits for message processing and notification
 * catch-up, then tracks a completion event with timing and outcome. SDK errors are returned inside
 * the Result rather than thrown. The post-sync wait lives in the companion so it can run with any
 * processor and notifier, and the instance overload supplies its own.
 */
package com.fenlavel.chat.booper.core.work

import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import java.util.concurrent.ConcurrentHashMap
import qs.Logger

class NotificationWorkImpl(
    private val sdk: BeeperSdk,
    private val analytics: Analytics,
    private val userManager: UserManager,
    private val messageProcessor: IncomingMessageProcessor,
    private val notifier: BooperNotifier,
) {
    private val awaiting = ConcurrentHashMap<String, Boolean>()

    /**
     * Hands a push over to the SDK for catch-up syncing and reports start and completion
     * to analytics. Returns success without syncing when there is no active session.
     */
    suspend fun handleSyncForPushWithSdkCatchup(
        loggingTag: String,
        traceId: String,
        fcmId: String,
        fcmSentTimestamp: Long?,
        matrixSyncRoomId: String?,
        bridgeIds: List<BridgeId>,
        skipAwaitSideEffects: Boolean,
        extraAnalyticsEvents: Array<Pair<String, Any?>>,
    ): Result<Unit> {
        // Used only in log lines, for example "[a, b]" built with bridgeIdRaw. Analytics uses
        // valTag instead, which has no brackets and uses each id's default string.
        val bridgeIdStr = bridgeIds.joinToString(prefix = "[", postfix = "]") {
            bridgeIdRaw(it)
        }

        // only show warning if we don't have a current session
        if (userManager.sessionRepository.getDefaultSession() == null) {
            Logger.tag(loggingTag)
            Logger.warn("Ignoring work request for FCM Push $fcmId / $bridgeIdStr because there is no active session")
            return Result.success(Unit)
        }

        // "bridge" applies to exactly one id; zero or several ids use "bridges".
        val keyTag = if (bridgeIds.size == 1) "bridge" else "bridges"
        val valTag = bridgeIds.joinToString()

        // Pairs with a null value are dropped; here only fcmSentTimestamp can be null.
        val analyticsEvents = arrayOf(
            keyTag to valTag,
            "fcmId" to fcmId,
            "fcm sent timestamp" to fcmSentTimestamp,
            "approach" to traceId,
        ).filter { it.second != null }.toTypedArray()

        val start = System.currentTimeMillis()
        // The delay is -1 when the send time is unknown; otherwise it is the ms from send to
        // start, for example sent at 1000 and started at 4000 gives 3000.
        analytics.track(
            "Push Work Started",
            *analyticsEvents,
            *extraAnalyticsEvents,
            "delay" to if (fcmSentTimestamp == null) -1L else start - fcmSentTimestamp,
        )

        // Any Throwable from the block becomes a failed Result, so the wait and the completion
        // tracking below still run.
        val result: Result<Unit> = try {
            // Sync up!
            Logger.tag(loggingTag)
            Logger.info("Starting Work request for FCM Push $fcmId / $bridgeIdStr - passing push to SDK")
            val caughtUp = sdk.runSyncForPush(matrixSyncRoomId)
            // This is used only in the log line below; the Result depends solely on caughtUp.
            val success = sdk.syncRequestCounter == sdk.lastSyncTimestamp
            Logger.tag(loggingTag)
            Logger.info("SDK finished handling push $fcmId / $bridgeIdStr, up-to-date: $success")
            // A sync that ran without catching up is reported as a NotCaughtUpYetException
            // failure.
            if (caughtUp) Result.success(Unit) else Result.failure(NotCaughtUpYetException)
        } catch (e: Throwable) {
            // This message is logged at debug instead of error, but the outcome is still a
            // failure.
            if (e.message?.contains("bridge is already running") == true) {
                // Bridge sometimes does not want to catchup while were already signaled to be syncing
                Logger.tag(loggingTag)
                Logger.debug("SDK does not want to catchup while already syncing: $e, $fcmId, $bridgeIdStr")
            } else {
                Logger.tag(loggingTag)
                Logger.error(e, "SDK failed to handle push: $fcmId, $bridgeIdStr")
            }
            Result.failure(e)
        }

        // The wait runs on success and failure alike and before "Push Work Complete" is tracked,
        // so the tracked duration includes it.
        if (!skipAwaitSideEffects) {
            val awaitTag = "$loggingTag/$fcmId"
            awaitPostSyncWork(awaitTag, messageProcessor, notifier)
        }

        result.fold(
            {
                Logger.tag(loggingTag)
                Logger.info("Work COMPLETE for FCM Push $fcmId/$bridgeIdStr")
            },
            {
                Logger.tag(loggingTag)
                Logger.info("Work FAILED for FCM Push $fcmId/$bridgeIdStr")
            },
        )

        val end = System.currentTimeMillis()
        // "error" holds the exception message, falling back to its toString when the message is
        // null, and is null on success.
        analytics.track(
            "Push Work Complete",
            *analyticsEvents,
            *extraAnalyticsEvents,
            "delay" to if (fcmSentTimestamp == null) -1L else end - fcmSentTimestamp,
            "duration" to end - start,
            "success" to result.isSuccess,
            "error" to result.exceptionOrNull()?.let { it.message ?: it.toString() },
        )

        return result
    }

    /** The post-sync wait with this instance's processor and notifier (the batch worker's call). */
    suspend fun awaitPostSyncWork(taskType: String) = awaitPostSyncWork(taskType, messageProcessor, notifier)

    companion object {
        suspend fun awaitPostSyncWork(
            loggingTag: String,
            messageProcessor: IncomingMessageProcessor,
            notifier: BooperNotifier,
        ) {
            // Processing is awaited before notification catch-up, and both use the same logging
            // tag.
            messageProcessor.process(loggingTag)
            notifier.awaitNotificationCatchUp(loggingTag)
        }
    }
}
