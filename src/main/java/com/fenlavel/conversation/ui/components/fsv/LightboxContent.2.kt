package com.fenlavel.conversation.ui.components.fsv

import com.google.android.exoplayer2.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Emits the current playback position every 16 ms for as long as the player keeps playing.
internal fun Player.currentPositionFlow(): Flow<Long> = flow {
    // isPlaying is checked on every pass, so the flow completes after playback stops. A 16 ms
    // delay gives about 60 updates per second.
    while (this@currentPositionFlow.isPlaying) {
        emit(this@currentPositionFlow.currentPosition)
        delay(16L)
    }
}
