/*
 * Success callback for the avatar image: it sets the shared loaded flag and logs only when the
 * load was flagged as delayed.
 */
package com.fenlavel.avatars

import androidx.compose.runtime.MutableState
import coil3.compose.AsyncImagePainter
import timber.log.Timber

internal class AvatarLoadSuccess(
    private val logTag: String,
    private val avatarName: String,
    private val loaded: MutableState<Boolean>,
    private val delayed: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(p1: AsyncImagePainter.State.Success) {
        // Set on every success and never cleared here.
        loaded.value = true
        if (delayed.value) {
            Timber.apply {
                tag(logTag)
                d("Success loading delayed avatar $avatarName")
            }
        }
    }
}
