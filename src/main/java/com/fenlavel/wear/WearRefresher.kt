/*
 * Keeps a phone-side DataStore timestamp of the last update fresh for connected watches. On
 * construction it launches one coroutine that checks Wearable API availability and then starts
 * three collectors on the same scope. The node collector records whether any nodes are present and
 * stamps the time on every node change. Two idle-state collectors from the message processor stamp
 * the time only while that flag is true.
 */
package com.fenlavel.wear

import android.content.Context
import androidx.datastore.core.DataStore
import com.fenlavel.android.GrpcProto.LastUpdate
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SyncState
import com.fenlavel.chat.booper.conversation.WorkerState
import com.fenlavel.extensions.debounce
import com.google.android.gms.common.api.ApiException
import com.google.android.horologist.data.WearDataLayerRegistry
import com.google.android.horologist.data.WearableApiAvailability
import com.google.android.horologist.datalayer.phone.PhoneDataLayerAppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger

class WearRefresher(
    applicationContext: Context,
    private val dataLayerRegistry: WearDataLayerRegistry,
    scope: CoroutineScope,
    incomingMessageProcessor: IncomingMessageProcessor,
) {

    /**
     * Deferred until the first updateTimestamp call, which only runs after the availability check
     * passes, so the store is never created when the Wearable API is missing.
     */
    private val timestampStore = lazy<DataStore<LastUpdate>> {
        createTimestampStore(dataLayerRegistry, scope)
    }
    /**
     * Written by the node collector and read by the idle collectors; it starts false, so idle
     * stamps are skipped until nodes are first reported.
     */
    private var hasConnectedNodes = false

    init {
        scope.launch {
            if (!WearableApiAvailability.isAvailable(dataLayerRegistry.dataClient)) {
                Logger.tag(TAG)
                Logger.i("Wearable API is not available")
                // Returning here skips all three collectors, so no timestamp is ever written.
                return@launch
            }
            // The catch logs and completes the node flow, so after an error the flag keeps its
            // last value.
            PhoneDataLayerAppHelper(applicationContext, dataLayerRegistry).connectedAndInstalledNodes(
                FEATURE_KEY
            ).catch { throwable ->
                if (throwable is ApiException) {
                    Logger.tag(TAG)
                    Logger.e(null, throwable.message)
                } else {
                    Logger.tag(TAG)
                    Logger.d(throwable)
                }
            }.onEach { nodes ->
                Logger.tag(TAG)
                Logger.i("Connected nodes: ${nodes.joinToString()}")
                hasConnectedNodes = nodes.isNotEmpty()
                updateTimestamp()
            }.launchIn(scope)

            // onStart stamps once when collection begins, even with no connected nodes.
            incomingMessageProcessor.M0.filter { it is SyncState.Idle }
                .debounce(1000L)
                .onStart { updateTimestamp() }
                .onEach { if (hasConnectedNodes) updateTimestamp() }
                .launchIn(scope)

            incomingMessageProcessor.N0.filter { it is WorkerState.Idle }
                .debounce(1000L)
                .onEach { if (hasConnectedNodes) updateTimestamp() }
                .launchIn(scope)
        }
    }

    private suspend fun updateTimestamp() {
        // updateData reads, transforms and writes atomically and returns the stored value, here
        // with now set to epoch milliseconds.
        val lastUpdate = timestampStore.value.updateData {
            it.toBuilder().setNow(System.currentTimeMillis()).build()
        }
        Logger.tag(TAG)
        Logger.i("lastUpdate=${lastUpdate.now}")
    }

    private companion object {
        const val FEATURE_KEY = "data_layer_app_helper_device_watch"
        const val TAG = "WearRefresher"
    }
}
