/*
 * Draws voice-message waveforms as rows of rounded bars on Compose canvases. StaticWaveform draws
 * only the played share of an amplitude list against a fixed scale. Waveform pads or resamples the
 * amplitudes to a bar count, colors bars on either side of a progress marker, and turns taps and
 * horizontal drags into seek callbacks. Both place bars with barRect and paint them with drawBar.
 * Waveform keeps the shown position in an AudioPlayerPositionHolder; a tap or drag locks it, so
 * incoming percentPlayed values are ignored until 200 ms after the gesture ends.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.voice

import android.content.res.Resources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.toSize
import com.fenlavel.conversation.ui.components.messagecomposer.VoiceComposerComponents
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.RecorderConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.random.Random
import logging.Logger

/**
 * percentPlayed here is a 0–100 percent, and unplayed bars are not drawn at all. With 10
 * amplitudes and percentPlayed 30, bars 0 to 2 pass the test (200 < 300) and bar 3 does not (300
 * is not below 300). Heights are scaled against 1024, so an amplitude of 512 fills half the canvas
 * height.
 */
@Composable
public fun StaticWaveform(amplitudes: List<Int>, percentPlayed: Int, modifier: Modifier = Modifier, color: Color) {
    val mediaSizeState = remember { mutableStateOf(Size.Zero) }

    Canvas(modifier
        .fillMaxWidth()
        .height(VoiceComposerComponents.DefaultSize)
        .onSizeChanged { intSize ->
            mediaSizeState.value = intSize.toSize()
        }
        .drawBehind {
            // Only the played share of the amplitudes is drawn, scaled against a fixed maximum
            amplitudes.forEachIndexed { index, amplitude ->
                if (index * 100 < amplitudes.size * percentPlayed) {
                    drawBar(
                        this,
                        barRect(amplitude.toFloat(), 1024f, index, size),
                        color
                    )
                }
            }
        }
    ) {}
}

/**
 * Bar index i starts at i × 4dp (2dp of bar plus 2dp of gap), so bars past the canvas width still
 * get rectangles and are only clipped by the canvas.
 */
public fun barRect(
    maxAmp: Float,
    maxHeight: Float,
    index: Int,
    packedSize: Size
): Rect {
    val horizontalSpacing = 2.dpToPx()
    val barWidth = 2.dpToPx()
    val minBarHeight = 2.dpToPx()

    // maxAmp is the bar's own amplitude and maxHeight is the scale it is divided by, so the ratio
    // exceeds 1 when the amplitude is above that scale.
    val heightPercentage = maxAmp / maxHeight
    // On a 40px canvas, amplitude 512 against 1024 gives 20px; a zero amplitude still gets the 2dp
    // minimum so silent stretches stay visible.
    val barHeight = max(packedSize.height * heightPercentage, minBarHeight)

    val horizontalOffset = index * (horizontalSpacing + barWidth)
    // Centers the bar vertically: a 20px bar on a 40px canvas gets top 10.
    val verticalOffset = (packedSize.height - barHeight) / 2

    return Rect(
        offset = Offset(horizontalOffset, verticalOffset),
        size = Size(barWidth, barHeight)
    )
}

@Composable
public fun Waveform(
    amplitudes: ImmutableList<Int>,
    percentPlayed: Float,
    strokeWidth: Dp,
    maxBarHeight: Float,
    modifier: Modifier = Modifier,
    activeBarColor: Color,
    inactiveBarColor: Color,
    progressBarColor: Color,
    onWaveformMoveStarted: () -> Unit,
    onWaveformMovedTo: (Float) -> Unit,
    randomizationSeed: Any,
    enabled: Boolean = true,
    onLongPress: (() -> Unit)?,
    ) {
    val coroutineScope = rememberCoroutineScope()
    val currentOnWaveformMoveStarted = rememberUpdatedState(onWaveformMoveStarted)
    val currentOnWaveformMovedTo = rememberUpdatedState(onWaveformMovedTo)
    val currentOnLongPress = rememberUpdatedState(onLongPress)
    // Holds the shown position as a 0–1 fraction of the width, not a percent. It is seeded once
    // from percentPlayed; after that, only the LaunchedEffect below and the gesture handlers
    // change it.
    val lockedPosition = remember { mutableStateOf(AudioPlayerPositionHolder(percentPlayed, false)) }
    var job: Job? = null
    // Smallest recorder amplitude level that still covers the largest amplitude
    val maxAmplitude = remember(amplitudes) {
        val peakAmplitude = amplitudes.maxOrNull() ?: 0
        // An empty list counts as 0. The largest level is used when the largest amplitude exceeds all
        // levels.
        RecorderConfig.amplitudeLevels.firstOrNull { it >= peakAmplitude }
            ?: RecorderConfig.amplitudeLevels.last()
    }.toFloat()
    // Keyed on maxBarHeight, randomizationSeed and amplitudes, so a new amplitudes list
    // rebuilds the bars.
    val data = remember(maxBarHeight, randomizationSeed, amplitudes) {
        // With no amplitudes, 50 placeholder bars of height 25 are drawn.
        when {
            amplitudes.isEmpty() -> List(50) { 25 }
            else -> {
                // maxBarHeight is used only to derive the bar count: 100 gives 25 bars. A value
                // below 4 gives 0, and a non-empty list then matches neither branch and yields no
                // bars.
                val numberOfBars = maxBarHeight.toInt() / 4
                val newList = ArrayList<Int>()
                when {
                    // Volumes are too few so we need to fill more
                    amplitudes.size <= numberOfBars -> {
                        // Seeding from randomizationSeed makes the padding repeat identically each
                        // time this block reruns with the same seed.
                        val rng = Random(randomizationSeed.hashCode())
                        newList.addAll(amplitudes)
                        val range = (numberOfBars - amplitudes.size)
                        for (i in 0 until range) {
                            // Each step inserts a copy of a randomly chosen bar next to itself, so
                            // 3 amplitudes padded to 5 bars stretch the original shape rather than
                            // appending noise at the end.
                            rng.nextInt(newList.size).apply {
                                newList.add(this, newList[this])
                            }
                        }
                    }
                    numberOfBars > 0 -> {
                        // Step between sampled indices so the first and last amplitudes are both
                        // kept: 9 amplitudes into 5 bars gives a step of 2 and picks indices 0, 2,
                        // 4, 6, 8. With one bar the step is infinite and only index 0 is taken.
                        val distance = (amplitudes.size.toDouble() - 1) / (numberOfBars - 1)
                        var index = 0.0

                        while (index < amplitudes.size) {
                            newList.add(amplitudes[index.toInt()])
                            index += distance
                        }
                    }
                }
                newList
            }
        }
    }

    // Runs again only when the chosen scale changes.
    LaunchedEffect(maxAmplitude) {
        Logger.log("Render waveform with max amplitude $maxAmplitude")
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Bars left of the played width are drawn in drawBehind and the rest in onDraw. The two
        // tests are strict and non-strict on the same value, so each bar is drawn exactly once.
        Canvas(
            modifier
                .height(strokeWidth)
                .fillMaxWidth()
                .drawBehind {
                    // Played bars and the progress marker
                    val playedWidth = size.width * lockedPosition.value.position
                    data.forEachIndexed { index, value ->
                        val rect = barRect(value.toFloat(), maxAmplitude, index, size)
                        if (rect.left < playedWidth) {
                            drawBar(this, rect, activeBarColor)
                        }
                    }
                    // The progress marker is a 2dp-wide bar spanning the full height, with its
                    // left edge at the played position.
                    drawBar(this, Rect(Offset(playedWidth, 0f), Size(2.dpToPx(), size.height)), progressBarColor)
                }
        ) {
            // Bars that are not played yet
            val playedWidth = size.width * lockedPosition.value.position
            data.forEachIndexed { index, value ->
                val rect = barRect(value.toFloat(), maxAmplitude, index, size)
                if (rect.left >= playedWidth) {
                    drawBar(this, rect, inactiveBarColor)
                }
            }
        }
        // Measured width used to turn gesture x coordinates into 0–1 fractions.
        val waveformWidth = remember { mutableFloatStateOf(0f) }
        var gestureModifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                waveformWidth.floatValue = coordinates.size.width.toFloat()
            }
        if (enabled) {
            gestureModifier = gestureModifier.then(
                Modifier.pointerInput(onLongPress != null) {
                    // A tap seeks at once: it locks the position, reports it, and then unlocks it
                    // after 200 ms, replacing any pending unlock from an earlier gesture.
                    detectTapGestures(
                        onLongPress = onLongPress?.let { { _: Offset -> currentOnLongPress.value?.invoke() } },
                        onTap = { offset ->
                            val position = offset.x / waveformWidth.floatValue
                            job?.cancel()
                            lockedPosition.value = AudioPlayerPositionHolder(position, isLocked = true)
                            currentOnWaveformMovedTo.value(lockedPosition.value.position)
                            job = coroutineScope.launch {
                                // Keeps the lock briefly after seeking, so the tapped position is
                                // not overwritten by a stale percentPlayed before playback catches
                                // up.
                                delay(200)
                                lockedPosition.value = AudioPlayerPositionHolder(
                                    lockedPosition.value.position,
                                    isLocked = false
                                )
                            }
                        }
                    )
                }.pointerInput(Unit) {
                    // A drag reports the start, only moves the marker while the pointer moves, and
                    // reports the final position once on drag end; x is clamped to the width, so
                    // the fraction stays within 0–1.
                    detectHorizontalDragGestures(
                        onDragStart = { currentOnWaveformMoveStarted.value() },
                        onDragEnd = {
                            currentOnWaveformMovedTo.value(lockedPosition.value.position)
                            job = coroutineScope.launch {
                                delay(200)
                                lockedPosition.value = AudioPlayerPositionHolder(
                                    lockedPosition.value.position,
                                    isLocked = false
                                )
                            }
                        },
                        onHorizontalDrag = { event, _ ->
                            val position = event.position.x.coerceIn(0f, waveformWidth.floatValue) / waveformWidth.floatValue
                            job?.cancel()
                            lockedPosition.value = AudioPlayerPositionHolder(position, isLocked = true)
                        }
                    )
                }
            )
        }
        Box(gestureModifier)
    }
    LaunchedEffect(percentPlayed) {
        // An update that arrives while locked is dropped and not reapplied after unlocking; the
        // marker moves again only on the next change of percentPlayed.
        if (!lockedPosition.value.isLocked) {
            lockedPosition.value = AudioPlayerPositionHolder(
                percentPlayed,
                isLocked = false
            )
        }
    }

}

/**
 * Uses the system display density rather than the Compose LocalDensity.
 */
public fun Int.dpToPx(): Float {
    return this * Resources.getSystem().displayMetrics.density
}

public fun drawBar(
    drawScope: DrawScope,
    rect: Rect,
    barColor: Color,
) = with(drawScope) {
    // Every bar, including the progress marker, gets 2dp rounded corners.
    val borderRadius = 2.dpToPx()
    drawRoundRect(
        color = barColor,
        topLeft = Offset(rect.left, rect.top),
        size = Size(rect.width, rect.height),
        cornerRadius = CornerRadius(borderRadius, borderRadius),
    )
}

/**
 * isLocked is true while a gesture, or its 200 ms grace period, owns position.
 */
public data class AudioPlayerPositionHolder(
    val position: Float,
    val isLocked: Boolean,
)
