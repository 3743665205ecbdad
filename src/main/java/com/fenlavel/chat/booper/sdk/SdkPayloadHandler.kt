package com.fenlavel.chat.booper.sdk

import async.DoneCallback

/**
 * What the app does with what the SDK hands over: each hand-over is acknowledged through its
 * [DoneCallback] once it was processed.
 */
interface SdkPayloadHandler {
    fun onSync(payload: ByteArray, done: DoneCallback?, syncNumber: Long)

    fun onBackfill(roomId: String, payload: ByteArray?, done: DoneCallback?)

    fun onDecryptedEvents(payload: ByteArray?, done: DoneCallback?)

    /** The rooms whose history is being filled in (not acknowledged). */
    fun onBackfillState(payload: ByteArray?)

    fun displayNotification(payload: ByteArray, done: DoneCallback?)

    /** A bridge account (its JSON) was added or changed. */
    fun onBridgeAccountUpdated(bridgeId: String, accountId: String, payload: ByteArray)

    fun onBridgeAccountRemoved(bridgeId: String, accountId: String)
}
