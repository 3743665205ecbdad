/*
 * A callback that takes no arguments and writes the values it was built with to the debug log
 * under the bridge's log tag.
 */
package com.fenlavel.chat.booper.matrix

import timber.log.Timber

internal class FFIBridgeFfiLocalBridgeLoginDoneWaiting(
    private val bridge: FFIBridge,
    private val bytes: ByteArray,
    private val number: Long,
    private val error: Exception
) : () -> Unit {
    override fun invoke() = Timber.tag(bridge.logTag).d("Local bridge login done waiting from FFI: $bytes $number $bytes $error")
}
