package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Draws whatever state the enclosing Coil image request currently holds.
 */
internal val subcomposeImageLambda1: @Composable SubcomposeAsyncImageScope.() -> Unit = { SubcomposeAsyncImageContent() }

// Emits the current playback position every 16 ms for as long as the player keeps playing.
internal fun Player.currentPositionFlow(): Flow<Long> = flow {
    // isPlaying is checked on every pass, so the flow completes after playback stops. A 16 ms
    // delay gives about 60 updates per second.
    while (this@currentPositionFlow.isPlaying) {
        emit(this@currentPositionFlow.currentPosition)
        delay(16L)
    }
}
