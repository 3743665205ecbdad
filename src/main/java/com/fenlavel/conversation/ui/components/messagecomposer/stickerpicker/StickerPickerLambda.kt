/*
 * Runs one of two actions chosen by mode, with untyped fields cast as each action needs. Mode 0
 * calls the pack callback with the pack and a StickerPickerActionLambda that has mode 1. Any other
 * mode copies a new request, orientation, source, value and sources into an ImageLoadState. It
 * restarts that state's running job only if the request or orientation changed. A cast fails if a
 * field does not match the chosen mode.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.message.StickerPickerActionLambda
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPackSection
import image.ImageLoadState
import image.ImageRequest2
import image.ImageSource2
import state.StickerPackState

class StickerPickerLambda(
    private val callback: Any?,
    private val pack: Any?,
    private val usage: Any?,
    private val selection: Any?,
    private val pendingState: Any?,
    private val stateHolder: Any?,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (mode) {
            0 -> (callback as (StickerPackSection, () -> Unit) -> Unit).invoke(
                pack as StickerPackSection,
                StickerPickerActionLambda(
                    pack,
                    usage as ImagePackUsage,
                    selection as StickerPackState,
                    pendingState as MutableState,
                    stateHolder as MutableState,
                    1,
                ),
            )

            else -> {
                // Updates the held state; the pending job is restarted when the request or key changed.
                val imageLoadState = callback as ImageLoadState
                val newRequest = usage as ImageRequest2
                val newExifOrientation = selection as String
                val originalSources = stateHolder as Array<Any?>
                // Reference comparison: an equal request held in a different instance still counts
                // as changed and is stored.
                val requestChanged = imageLoadState.request !== newRequest
                val sizeResolver = if (requestChanged) {
                    imageLoadState.request = newRequest
                    true
                } else {
                    false
                }
                // With the same request instance and a different orientation string, this is true.
                // With both unchanged, it is false, and the job keeps running.
                val needsRestart = sizeResolver || imageLoadState.exifOrientation != newExifOrientation
                imageLoadState.exifOrientation = newExifOrientation
                imageLoadState.source = pack as ImageSource2
                imageLoadState.value = pendingState
                imageLoadState.originalSources = originalSources
                val job = imageLoadState.job
                // All fields are already updated when start() runs. If no job exists, nothing is
                // started here.
                if (job != null && needsRestart) {
                    job.cancel()
                    imageLoadState.job = null
                    imageLoadState.start()
                }
            }
        }
    }
}
