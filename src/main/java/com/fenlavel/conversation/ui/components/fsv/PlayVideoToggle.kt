/*
 * Flips a Boolean MutableState each time the toggle is invoked.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.runtime.MutableState

private class PlayVideoToggle(private val playVideo: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        playVideo.value = !playVideo.value
    }
}
