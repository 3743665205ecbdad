package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.runtime.DisposableEffectResult

class ExoPlayerDisposable(
    val listener: com.google.android.exoplayer2.ExoPlayer,
    val popupRelatedView: com.google.android.exoplayer2.Player.Listener,
) : DisposableEffectResult {

    /**
     * The field named listener holds the player and popupRelatedView holds the listener. The
     * listener is removed before the player is released.
     */
    override fun dispose() {
        val playerListener = this.popupRelatedView
        val player: com.google.android.exoplayer2.ExoPlayer = this.listener
        player.removeListener(playerListener)
        player.release()
    }
}
