/*
 * Task that runs unguardedDisplayNotification on the SDK's io scope and reports completion through
 * the done callback, which must not be null.
 */
package com.fenlavel.chat.booper.sdk

import async.DoneCallback

class DisplayNotificationTask(
    val callback: DoneCallback?, val sdk: FFIBeeperSdk, val payload: ByteArray
) : () -> Unit {
    override fun invoke() {
        sdk.launchWithDoneCallback(callback!!, "displayNotification", sdk.ioScope) {
            unguardedDisplayNotification(payload, sdk)
        }
    }
}
