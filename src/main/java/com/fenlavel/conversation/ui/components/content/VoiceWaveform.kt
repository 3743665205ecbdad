package com.fenlavel.conversation.ui.components.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.ui.components.messagecomposer.voice.AudioMessageStateHolder
import com.fenlavel.database.persistent.messages.AudioMessageContent

/**
 * The message's waveform as bars across the width, the played share (progress, 0..1) in full
 * colour and the rest faded. A message without a waveform shows even bars. A long press goes to
 * onLongClick while enabled.
 */
@Composable
fun VoiceWaveform(
    content: AudioMessageContent,
    color: Color,
    progress: Float,
    audioMessageStateHolder: AudioMessageStateHolder?,
    enabled: Boolean,
    onLongClick: () -> Unit,
) {
    val amplitudes = content.waveform?.takeIf { it.isNotEmpty() } ?: List(50) { 25 }
    val maxAmplitude = (amplitudes.maxOrNull() ?: 0).coerceAtLeast(1)
    val gestures =
        if (enabled) Modifier.pointerInput(onLongClick) { detectTapGestures(onLongPress = { onLongClick() }) } else Modifier
    Canvas(modifier = Modifier.fillMaxWidth().height(24.dp).then(gestures)) {
        val step = size.width / amplitudes.size
        val stroke = (step * 0.6f).coerceAtLeast(1f)
        amplitudes.forEachIndexed { index, amplitude ->
            val x = step * index + step / 2
            val barHeight = (size.height * amplitude / maxAmplitude).coerceAtLeast(stroke)
            val played = (index + 0.5f) / amplitudes.size <= progress
            drawLine(
                color = if (played) color else color.copy(alpha = 0.38f),
                start = Offset(x, (size.height - barHeight) / 2),
                end = Offset(x, (size.height + barHeight) / 2),
                strokeWidth = stroke,
                cap = StrokeCap.Round,
            )
        }
    }
}

/** The playback speed label ("1", "1.5", "2") as a small tappable chip. */
@Composable
fun PlaybackSpeedButton(label: String, style: TextStyle, enabled: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        color = Color.Transparent,
    ) {
        Text(text = "${label}x", style = style, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp))
    }
}
