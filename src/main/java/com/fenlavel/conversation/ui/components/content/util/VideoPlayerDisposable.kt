/*
 * Cleanup for a Compose DisposableEffect: on dispose it calls d with the listener, then a, on the
 * player it holds.
 */
package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.lowered.*
import com.google.android.exoplayer2.o_2

class VideoPlayerDisposable(private val player: o_2, private val listener: VideoPlayerListener) : DisposableEffectResult {
    override fun dispose() {
        player.d(listener)
        player.a()
    }
}
