package com.fenlavel.chat.booper.sdk

import async.DoneCallback
import kotlinx.coroutines.launch

/** Hands the SDK's payloads to this package's tasks, which process them and acknowledge them. */
class SdkTaskPayloadHandler(private val sdk: FFIBeeperSdk) : SdkPayloadHandler {
    override fun onSync(payload: ByteArray, done: DoneCallback?, syncNumber: Long) =
        OnSyncPayloadTask(sdk, done, payload, syncNumber, System.currentTimeMillis()).invoke()

    override fun onBackfill(roomId: String, payload: ByteArray?, done: DoneCallback?) =
        OnBackfillTask(payload, sdk, done, roomId).invoke()

    override fun onDecryptedEvents(payload: ByteArray?, done: DoneCallback?) =
        OnDecryptedEventsTask(done, sdk, payload).invoke()

    override fun onBackfillState(payload: ByteArray?) = OnBackfillStateTask(sdk, payload).invoke()

    override fun displayNotification(payload: ByteArray, done: DoneCallback?) =
        DisplayNotificationTask(done, sdk, payload).invoke()

    override fun onBridgeAccountUpdated(bridgeId: String, accountId: String, payload: ByteArray) {
        sdk.callbackScope.launch { sdk.onBridgeAccountUpdated(bridgeId, accountId, payload) }
    }

    override fun onBridgeAccountRemoved(bridgeId: String, accountId: String) {
        sdk.callbackScope.launch { sdk.onBridgeAccountRemoved(bridgeId, accountId) }
    }
}
