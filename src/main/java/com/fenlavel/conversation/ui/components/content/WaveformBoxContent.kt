/*
 * Draws the waveform of an audio message across the full width available to its box scope, wiring
 * playback and seek to the given state holder. Messages with stored waveform data use it; others
 * get a pseudo-random waveform derived from the file path, so the same file always shows the same
 * bars.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.Waveform
import com.fenlavel.database.persistent.messages.AudioMessageContent
import kotlinx.collections.immutable.toImmutableList
import kotlin.random.Random

/**
 * Implements a composable BoxWithConstraintsScope lambda, so it can be handed to a
 * BoxWithConstraints and read maxWidth from it.
 */
class WaveformBoxContent(
    val message: AudioMessageContent,
    val waveColor: Color,
    val barSpacing: Dp,
    val stateHolder: AudioMessageStateHolder,
    val isSeekable: Boolean,
    val onClick: () -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {
    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        with(boxScope) {
            // Null and empty waveform lists both count as missing.
            val hasWaveform = remember(message) { !message.waveform.isNullOrEmpty() }
            val waveform = if (hasWaveform) {
                // The non-null assertion relies on the hasWaveform check above.
                message.waveform!!.toImmutableList()
            } else {
                // Keyed by path, so the generated bars are only rebuilt when the file changes.
                remember(message.path) { randomWaveform(message.path).toImmutableList() }
            }
            val barWidth = 20.dp
            Waveform(
                waveform = waveform,
                waveWidth = maxWidth,
                barWidth = barWidth,
                barSpacing = barSpacing,
                waveColor = waveColor,
                waveColorPlaying = waveColor,
                waveColorActive = waveColor.copy(alpha = 0.38f),
                onPlayOrPause = remember(stateHolder) { stateHolder::playOrPause },
                onSeek = remember(stateHolder) { stateHolder::seek },
                eventId = message.path,
                isSeekable = isSeekable,
                onClick = onClick,
            )
        }
    }
}

// Stand-in waveform for messages without one, stable for the same seed.
private fun randomWaveform(seed: String): List<Int> {
    val barCount = 50
    val range = 0..120
    // Paths whose hash codes collide get identical bars.
    val random = Random(seed.hashCode())
    // Produces 50 values, each drawn from 0 to 120 inclusive.
    return buildList(barCount) {
        repeat(barCount) {
            add(range.random(random))
        }
    }
}
