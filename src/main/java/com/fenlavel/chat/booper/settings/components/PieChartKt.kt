/*
 * Draws a donut chart of storage items with the total size label centred inside it. On first
 * composition a launched effect flips a flag, and two linear animations then grow the box from
 * zero to full diameter and spin the ring. When the growth ends, a saveable flag pins both size
 * and angle.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp

@Composable
fun PieChart(
    modifier: Modifier = Modifier,
    data: List<StorageItem>,
    radiusOuter: Float = 80f,
    chartBarWidth: Float = 40f,
    animDuration: Int = 500,
    totalSize: String,
) {
    val totalSum = data.sumOf { it.size }.toFloat()

    val animationPlayed = remember { mutableStateOf(false) }
    // Saved across configuration changes, so a recreated screen keeps the chart at full size and
    // final angle instead of replaying the intro; only cleared by the size animation's finish
    // listener.
    var animate by rememberSaveable { mutableStateOf(true) }

    val animateSize by animateFloatAsState(
        targetValue = if (animationPlayed.value) radiusOuter * 2f else 0f,
        animationSpec = tween(
            durationMillis = animDuration,
            delayMillis = 0,
            easing = LinearEasing
        ),
        finishedListener = { animate = false },
    )

    // 990 degrees is two and three quarter turns and ends at 270 mod 360, so arcs that start at
    // the 3 o'clock position end up starting at 12 o'clock.
    val curPercent by animateFloatAsState(
        targetValue = if (animationPlayed.value) 990f else 0f,
        animationSpec = tween(
            durationMillis = animDuration,
            delayMillis = 0,
            easing = LinearEasing
        ),
    )

    // Keyed on Unit, so it runs once per entry into composition and starts both animations from
    // zero.
    LaunchedEffect(key1 = Unit) {
        animationPlayed.value = true
    }

    // In previews the inspection check skips the animation and shows the full diameter at once.
    Box(
        modifier = modifier
            .padding(vertical = radiusOuter.dp)
            .size(if (!LocalInspectionMode.current && animate) animateSize.dp else (radiusOuter * 2f).dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = totalSize,
            style = MaterialTheme.typography.bodyMedium,
        )

        // The ring spins into its final angle while the first animation runs
        Canvas(modifier = Modifier.size((radiusOuter * 2f).dp).rotate(if (animate) curPercent else 990f)) {

            var startAngle = 0f
            // Each slice's share of 360 degrees follows the previous one; sizes 1 and 3 give
            // sweeps of 90 and 270. An empty list draws nothing.
            data.forEach { slice ->
                val sweepAngle = 360f * slice.size / totalSum
                drawArc(
                    color = slice.color,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    style = Stroke(width = chartBarWidth.dp.toPx()),
                )
                startAngle += sweepAngle
            }
        }
    }
}
