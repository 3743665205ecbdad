/*
 * Draws the playback waveform inside a BoxWithConstraints, using the available width to decide how
 * many bars to show. It uses the first recorded samples when there are any. Otherwise it builds
 * placeholder bars from a seeded random generator. Both results are remembered and rebuilt only
 * when their inputs change. The rememberedValue calls are positional slots and must keep the same
 * order on every recomposition. The branch-specific slots are wrapped in replace groups so
 * switching branches does not shift them.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.conversation.ui.components.messagecomposer.voice.Waveform
import immutable.FixedList
import immutable.toFixedList
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

class WaveformBoxContent(
    val state: VoiceRecordingState.PlaybackState,
    val height: Float,
    val color: Color,
    val snapState: Color,
    val onMoveStarted: () -> Unit,
    val onMovedTo: (Float) -> Unit
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val barSpacing = 2.dp
            // Each bar takes 4 dp, capped at 50 bars. For example, 120 dp of width gives 30 bars,
            // while 300 dp would give 75 and is capped to 50.
            val barCount = min(50, (scope.maxWidth / (barSpacing + barSpacing)).roundToInt())
            val playbackState = state
            val waveform = playbackState.waveform
            val seed = playbackState.id
            val samples = waveform.samples
            val samplesChanged = composer.changed(samples)
            var hasSamples = composer.rememberedValue()
            // A changed samples reference re-evaluates whether any samples exist.
            if (samplesChanged || hasSamples === Composer.Empty) {
                hasSamples = samples.isNotEmpty()
                composer.updateRememberedValue(hasSamples)
            }
            val waveform2 = hasSamples as Boolean
            val sizeChanged = composer.changed(samples.size) or samplesChanged or composer.changed(barCount)
            var visibleSamples = composer.rememberedValue()
            // Keeps at most the first barCount samples. It is recomputed when the samples, their
            // count or the bar count change.
            if (sizeChanged || visibleSamples === Composer.Empty) {
                // take returns fewer items when there are fewer samples than bars, so the recorded
                // waveform may have fewer bars than barCount.
                visibleSamples = samples.take(barCount)
                composer.updateRememberedValue(visibleSamples)
            }
            val b3 = Modifier.fillMaxWidth()
            val waveformFragment2: FixedList
            if (waveform2) {
                composer.startReplaceGroup(1661111829)
                composer.endReplaceGroup()
                waveformFragment2 = (visibleSamples as List<Int>).toFixedList()
            } else {
                composer.startReplaceGroup(-45115772)
                // A new seed or bar count draws a fresh set of bars; otherwise the same bars
                // persist across recompositions.
                val seedChanged = composer.changed(seed) or composer.changed(barCount)
                var random2 = composer.rememberedValue()
                if (seedChanged || random2 === Composer.Empty) {
                    // Without recorded samples, placeholder bars are generated deterministically from the seed
                    val random = Random(seed.hashCode())
                    // Each placeholder bar is between 0 and 120 inclusive. The same id always
                    // yields the same bar heights.
                    random2 = List(barCount) { (0..120).random(random) }.toFixedList()
                    composer.updateRememberedValue(random2)
                }
                waveformFragment2 = random2 as FixedList
                composer.endReplaceGroup()
            }
            val waveformFragment = DefaultSize
            val width = scope.maxWidth
            val id = playbackState.id
            var onTap = composer.rememberedValue()
            // This slot has no keys, so its value is created once and kept for the lifetime of
            // this composition.
            if (onTap === Composer.Empty) {
                onTap = androidx.compose.foundation.text.h3_2(10)
                composer.updateRememberedValue(onTap)
            }
            Waveform(waveformFragment2, height, waveformFragment, width, b3, color, color, snapState, onMoveStarted, onMovedTo, id, false, onTap as () -> Unit, composer, 24960, 384, 2048)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
