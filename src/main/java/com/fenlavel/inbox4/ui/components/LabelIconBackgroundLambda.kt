package com.fenlavel.inbox4.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.y_2

// The icon is tinted to contrast with the background when one is set
@Suppress("FunctionName")
@Composable
fun LabelIconBackgroundLambda(
    icon: String,
    label: String,
    size: Float,
    background: y_2?,
) {
    // Only whether a background is present matters. The background's own value never changes which
    // of the two colors is used.
    val color = if (background == null) {
        MaterialTheme.colorScheme.onSurface
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    LabelIcon(icon, label, size, color = color)
}
