package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.DisposableEffectResult

class ExoPlayerDisposable(
    val listener: com.google.android.exoplayer2.o_2,
    val popupRelatedView: LightboxVideoPlayerListener,
) : DisposableEffectResult {

    /**
     * The field named listener holds the player and popupRelatedView holds the listener. d gets
     * the listener before a runs.
     */
    override fun dispose() {
        val playerListener = this.popupRelatedView
        val player: com.google.android.exoplayer2.t0_2 = this.listener
        player.d(playerListener)
        player.a()
    }
}
