/*
 * Holds the shared spacing and handle sizes and the full-screen list-detail container.
 * ListDetailLayout fills the screen with the lowest surface-container colour and pads inside the
 * safe-drawing insets plus a small margin. It then passes the width fraction from
 * LocalListDetailWidthPercentage to ListDetailContent, which both reads it and writes it as the
 * handle is dragged.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * ListDetailContent uses this as each pane's minimum width, shrunk to half the space when two of
 * them would not fit.
 */
val PaneMaxWidth = 320.dp
val HandleTouchWidth = 24.dp
val HandleWidth = 4.dp
val HandleHeight = 36.dp
val SpacingMedium = 16.dp
val SpacingSmall = HandleWidth

/** Fraction of the available width given to the list pane. */
val LocalListDetailWidthPercentage = staticCompositionLocalOf<MutableState<Float>> { mutableStateOf(0.5f) }

@Composable
fun ListDetailLayout(
    list: @Composable () -> Unit,
    detail: @Composable () -> Unit,
) {
    val widthPercentage = LocalListDetailWidthPercentage.current
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest, RectangleShape)
            .padding(WindowInsets.safeDrawing.asPaddingValues())
            .padding(SpacingSmall),
    ) {
        ListDetailContent(widthPercentage, list, detail)
    }
}
