package com.fenlavel.chat.booper.settings.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

@Composable
fun PieChart(
    modifier: Modifier, // modifier to attach to the Pie Chart
    data: List<DataPoint>, // The list of data points for which the Pie Chart has to be drawn
    size: Float, // size of the pie chart
    strokeWidth: Float, // stroke of the chart
    animationDuration: Int, // animation duration in milli seconds
    label: String
) {
    // This is the sum of every slice's value and the denominator for each sweep. If the data
    // is non-empty but the sum is zero, the sweeps are not finite.
    val total = data.sumOf { it.value }.toFloat()
    var animationPlayed by remember { mutableStateOf(false) }
    // Survives recreation so the intro animation only runs once
    var shouldAnimate by rememberSaveable { mutableStateOf(true) }
    // Keyed on Unit, this effect runs once when the chart enters composition. Flipping the flag is
    // what starts both animations from 0.
    LaunchedEffect(key1 = Unit) {
        animationPlayed = true
    }
    // Grows the box from 0 to twice size in dp. When it finishes, shouldAnimate is cleared so the
    // box keeps its final size.
    val currentPercent by
        animateFloatAsState(
            targetValue = if (animationPlayed) size * 2f else 0f,
            animationSpec = tween(animationDuration),
            finishedListener = { shouldAnimate = false }
        )
    // Spins the ring through 990 degrees, which is two full turns plus 270. The static angle used
    // afterwards is also 990, so there is no jump when the animation ends.
    val secondCurrentPercent by
        animateFloatAsState(
            targetValue = if (animationPlayed) 990f else 0f,
            animationSpec = tween(animationDuration)
        )
    // In inspection mode, or once the intro has finished, the box takes the full size directly
    // instead of following the animated value.
    Box(
        modifier = modifier
            .padding(vertical = size.dp)
            .size(if (LocalInspectionMode.current || !shouldAnimate) size.times(2f).dp else currentPercent.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleLarge
        )
        Canvas(
            modifier =
                Modifier
                    .size(size.times(2f).dp)
                    .rotate(if (shouldAnimate) secondCurrentPercent else 990f),
            onDraw = PieSliceDrawer(slices = data, total = total, strokeWidth = strokeWidth)
        )
    }
}
