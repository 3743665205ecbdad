package com.fenlavel.chat.booper.push

import com.fenlavel.chat.booper.core.work.BridgeId
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The in-process notification work of a push below Android 12 (where WorkManager is not used): the
 * same SDK catch-up sync the NotificationWorker runs, one at a time per network under [mutex].
 * The arguments are those of PushHandler.launchWork, which hands the same values to the worker's
 * request as its fcm id ([eventId]), fcm sent time ([bridgeId]), push data ([roomId]) and bridge
 * ([networkType]).
 */
internal suspend fun launchWithLock(
    mutex: Mutex,
    handler: PushHandler,
    eventId: String?,
    bridgeId: Long?,
    roomId: String,
    networkType: String,
) {
    mutex.withLock {
        handler.getKoin().get<NotificationWorkImpl>().handleSyncForPushWithSdkCatchup(
            loggingTag = "PushHandler/$networkType",
            traceId = "PushHandler",
            fcmId = eventId.orEmpty(),
            fcmSentTimestamp = bridgeId,
            matrixSyncRoomId = null,
            bridgeIds = listOf(BridgeId(networkType)),
            skipAwaitSideEffects = false,
            extraAnalyticsEvents = emptyArray(),
        )
    }
}
