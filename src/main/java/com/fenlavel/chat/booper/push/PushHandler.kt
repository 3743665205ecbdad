/*
 * Routes an incoming FCM push into notification work. handle turns the message data into a JSON
 * string and then, on a coroutine in the IO scope, does one of two things: it stores a
 * PushPayloadEntity and enqueues the unique "NotificationBatch" request when the Labs batch flag
 * is on, or it calls launchWork. launchWork picks its path by OS version. Below Android 12 it
 * passes a per-networkType Mutex from pendingLaunches to launchWithLock. Otherwise it builds a
 * request with WorkRequests, and for networks in NotificationWorker.SUPPORTED_BRIDGES it first
 * clears that network's not-yet-started work.
 */
package com.fenlavel.chat.booper.push

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.fenlavel.chat.booper.core.work.NotificationWorkImpl
import com.fenlavel.chat.booper.core.work.NotificationWorker
import com.fenlavel.chat.booper.core.work.WorkRequests.NotificationWork as WorkRequests
import com.fenlavel.chat.booper.core.work.WorkRequests.NotificationBatchWork
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import app.sync.entities.PushPayloadEntity
import com.fenlavel.chat.booper.core.work.isBelowAndroid12
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.datastore.BooperDataStore
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import app.database.dao.PushPayloadDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import logging.Logger
import androidx.work.lowered.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushHandler : KoinComponent {
    val context: Context by inject()
    private val beeperSdk: BeeperSdk by inject()
    private val dataStore: BooperDataStore by inject()
    private val workRequestStore: NotificationWorkImpl by inject()
    private val messageDao: MessageDao by inject()
    private val pushSettings: PushPayloadDao by inject()
    /**
     * Holds one Mutex per networkType, created on first use and never removed here; every access
     * happens inside synchronized(pendingLaunches).
     */
    private val pendingLaunches = hashMapOf<String, Mutex>()
    /**
     * Coroutines launched here outlive the call that starts them, so handle and the pre-Android-12
     * path return before their work runs.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * An FCM push (BooperFirebaseMessagingService): its data, as a JSON object, goes to the
     * notification work of the Matrix sync with the push's id and sent time (NotificationWorker's
     * fcmId, fcmSentTime and pushdata), first without a network constraint (a failed run enqueues
     * the constrained request). The SDK's catch-up sync serves any bridge, so the work is
     * the Matrix one. Returns at once: the launch runs in the handler's scope. With the Labs
     * notification batch worker on, the push is stored instead and NotificationBatchWorker syncs
     * every stored push in one run.
     */
    fun handle(message: RemoteMessage) {
        // The same JSON string feeds both the stored payload and launchWork's roomId.
        val pushData = JSONObject(message.data as Map<*, *>).toString()
        scope.launch {
            if (dataStore.readFirstPref(LabsPrefs.notificationBatchWorker, PreferenceScope.Default)) {
                // takeIf turns a non-positive sentTime into null: 0 stores null, while 1700 stores
                // 1700. The row is written before the batch request is enqueued.
                pushSettings.insert(PushPayloadEntity(0, message.messageId, message.sentTime.takeIf { it > 0 }, pushData, emptyList(), System.currentTimeMillis(), 0, null))
                // Every stored push enqueues under the one unique name "NotificationBatch"; the
                // policy given decides how the new request meets one already queued.
                WorkManager.getInstance(context).enqueueUniqueWork("NotificationBatch", NotificationBatchWork.KEEP, NotificationBatchWork.createBatchRequest(context, false))
                return@launch
            }
            // The arguments map by meaning, not by name: the message id goes in as eventId, the
            // sent time (null when not positive) as bridgeId, the JSON data as roomId, the fixed
            // "matrix" as networkType and the current millisecond time as senderId.
            launchWork(
                eventId = message.messageId,
                bridgeId = message.sentTime.takeIf { it > 0 },
                roomId = pushData,
                networkType = "matrix",
                requireNetwork = false,
                senderId = System.currentTimeMillis(),
            )
        }
    }

    /**
     * requireNetwork and senderId are read only on Android 12 and later, where they go into
     * createNotificationRequest.
     */
    suspend fun launchWork(
        eventId: String?,
        bridgeId: Long?,
        roomId: String,
        networkType: String,
        requireNetwork: Boolean,
        senderId: Long,
    ) {
        // Nothing is queued with WorkManager on this path; the call only starts a coroutine.
        if (isBelowAndroid12) {
            // One lock per network, so launches for the same network run one after another.
            val mutex = synchronized(pendingLaunches) { pendingLaunches.getOrPut(networkType) { Mutex() } }
            scope.launch {
                launchWithLock(
                    mutex,
                    this@PushHandler,
                    eventId = eventId,
                    bridgeId = bridgeId,
                    roomId = roomId,
                    networkType = networkType,
                )
            }
        } else {
            val workManager = WorkManager.getInstance(context)

            // Networks outside SUPPORTED_BRIDGES skip the cleanup below.
            if (networkType !in NotificationWorker.SUPPORTED_BRIDGES) {
                Logger.tag("PushHandler")
                Logger.d(
                    "Enqueuing a request to kick on the NotificationWorker for messageId: $eventId on ${networkType}, requireNetwork: $requireNetwork"
                )

                WorkRequests.createNotificationRequest(
                    context,
                    eventId,
                    bridgeId,
                    roomId,
                    networkType,
                    requireNetwork,
                    senderId,
                ).also {
                    workManager.a(
                        WorkRequests.notificationTag(networkType, false),
                        WorkRequests.appendOrReplacePolicy,
                        it,
                    ).u()
                }
            } else {
                Logger.tag("PushHandler/Cleanup")
                Logger.d("Cleaning up non yet started $networkType notification workers...")
                // Cancel this network's requests that have not started yet before enqueuing a new one.
                workManager.m(
                    WorkQuery.Builder.fromUniqueWorkNames(
                        listOf(
                            WorkRequests.notificationTag(networkType, false),
                            WorkRequests.notificationTag(networkType, true)
                        )
                    ).addStates(
                        listOf(WorkInfo.State.BLOCKED, WorkInfo.State.ENQUEUED)
                    ).build()
                ).first().let { workInfo ->
                    Logger.tag("PushHandler/Cleanup")
                    // The query matches both the false and true tag names but only BLOCKED or
                    // ENQUEUED work, so running work is not in the list. An empty result logs 0
                    // and loops over nothing.
                    Logger.d("Found ${workInfo.size} not yet started notification workers for bridge $networkType, cancelling: [${workInfo.joinToString { it.id.toString() }}]")
                    workInfo.forEach {
                        workManager.d(it.id)
                    }

                    Logger.tag("PushHandler/Cleanup")
                    Logger.d("Cleaned up notification workers!")
                }

                Logger.tag("PushHandler")
                Logger.d(
                    "Enqueuing a request to kick on the NotificationWorker for messageId: $eventId on ${networkType}, requireNetwork: $requireNetwork"
                )

                // This comes after every matched id has gone through the loop, and it uses the
                // same builder and unique name, notificationTag(networkType, false), as the other
                // branch.
                WorkRequests.createNotificationRequest(
                    context,
                    eventId,
                    bridgeId,
                    roomId,
                    networkType,
                    requireNetwork,
                    senderId,
                ).also {
                    workManager.a(
                        WorkRequests.notificationTag(networkType, false),
                        WorkRequests.appendOrReplacePolicy,
                        it,
                    ).u()
                }
            }
        }
    }
}
