package com.fenlavel.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

/** Fills its parent with [brush]; a tap anywhere on it calls [onClick] (no ripple). */
@Composable
fun Scrim(brush: Brush, onClick: () -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .background(brush)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
    )
}
