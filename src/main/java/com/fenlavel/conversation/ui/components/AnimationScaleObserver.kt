/*
 * A content observer that, on each change notification delivered through the given Handler,
 * recomputes isReducedMotionEnabled(context) and writes the result into the shared Compose state.
 */
package com.fenlavel.conversation.ui.components

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import androidx.compose.runtime.MutableState

class AnimationScaleObserver(
    val enabledState: MutableState<Boolean>,
    val context: Context,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        enabledState.value = isReducedMotionEnabled(context)
    }
}
