/*
 * Holds a composable lambda that draws the SenderWithIdentifiers icon in the current theme's
 * onSurface color.
 */
package com.fenlavel.chat.booper.sharesheet.view

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import icons.SenderWithIdentifiers

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it.
 */
val iconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = SenderWithIdentifiers.icon(),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
    )
}
