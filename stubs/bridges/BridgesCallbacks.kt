// Stand-in for the chat SDK binding's bridges.BridgesCallbacks (the native library can't be had):
// the callbacks of the bridges package, as matrix.MatrixCallbacks and sdk.SDKCallbacks override
// them.
package bridges

import async.DoneCallback

interface BridgesCallbacks {
    fun onSync(data: ByteArray?, done: DoneCallback?, syncNumber: Long)

    fun trackAnalytics(event: String?, properties: ByteArray?)

    fun onBackfill(roomId: String?, data: ByteArray?, done: DoneCallback?)

    fun displayNotification(payload: ByteArray?, done: DoneCallback?)
}
