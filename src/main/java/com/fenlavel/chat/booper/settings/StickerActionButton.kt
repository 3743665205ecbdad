/*
 * Draws a circular icon for a sticker pack entry, with the colours and image chosen by whether the
 * pack's roomId is empty.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.MoveDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.fenlavel.database.persistent.stickers.StickerPackInfo

/**
 * The modifier order matters. The circle background is drawn over the outer bounds, then 8dp
 * padding surrounds the 24dp icon, giving a 40dp circle (8 + 24 + 8).
 */
internal fun StickerActionButton(sticker: StickerPackInfo): @Composable () -> Unit = {
    val omitted: Boolean = sticker.roomId.length == 0
    val backgroundColor: Color = if (omitted) {
        // An empty roomId selects the error colours and delete icon. Any other value selects the
        // surface-container circle and move-down icon.
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.surfaceContainer
    }
    val actual: Modifier = Modifier
        .background(backgroundColor, CircleShape)
        .padding(8.dp)
        .size(24.dp)
    val imageVector: ImageVector = if (omitted) {
        Icons.Outlined.Delete
    } else {
        Icons.Outlined.MoveDown
    }
    val contentColor: Color = if (omitted) {
        // Each content colour is paired with its background: onError on error, onSurfaceVariant on
        // surfaceContainer.
        MaterialTheme.colorScheme.onError
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    Icon(imageVector, null, actual, contentColor)
}
