/*
 * Builds a no-argument action that passes a stored value to a callback, and kind chooses how that
 * value is read. Kind 0 casts the value to a Uri, and every other kind reads a MutableState's
 * current value as a nullable BubbleCoordinates.
 */
package com.fenlavel.chat.booper.rageshake

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.MessageLayoutKt

class CallbackAction(
    val callback: (Any?) -> Unit,
    val value: Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val uri = value as Uri
                callback(uri)
            }
            else -> {
                // A value of the wrong type for its kind throws ClassCastException here or at the
                // Uri cast.
                val mutableState = value as MutableState<*>
                val minWidthThumbnail = MessageLayoutKt.minWidthThumbnail
                callback(mutableState.value as BubbleCoordinates?)
            }
        }
    }
}
