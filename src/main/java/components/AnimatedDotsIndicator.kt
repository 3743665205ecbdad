package components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

/** Three dots in a row that light up one after another, over and over (work in progress). */
@Composable
fun AnimatedDotsIndicator(modifier: Modifier = Modifier, color: Color) {
    val transition = rememberInfiniteTransition(label = "AnimatedDotsIndicator")
    val phase by transition.animateFloat(
        initialValue = 0f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 900), RepeatMode.Restart),
        label = "AnimatedDotsIndicatorPhase",
    )
    Canvas(modifier = modifier) {
        val radius = size.minDimension / 8
        val step = size.width / 3
        for (i in 0 until 3) {
            val alpha = if (phase.toInt() == i) 1f else 0.35f
            drawCircle(color.copy(alpha = alpha), radius, Offset(step * i + step / 2, size.height - radius))
        }
    }
}
