/*
 * When the owning DisposableEffect is disposed, detaches the listener from the ExoPlayer first and
 * then releases the player.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

private class ReleasePlayerOnDispose(private val exoPlayer: ExoPlayer, private val listener: VideoPlayerListener): DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
