package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The settings rows' colours and the shapes of a row by its place in its group. */
object SettingsButtonDefaults {
    @Composable
    fun defaultButtonColors(): ListItemColors =
        ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceBright)

    /** A group's first row rounds its top corners, its last row its bottom ones; rows between keep small corners. */
    fun groupShapes(index: Int, isFirst: Boolean, isLast: Boolean): Shape {
        val outer = 20.dp
        val inner = 4.dp
        return RoundedCornerShape(
            topStart = if (isFirst) outer else inner,
            topEnd = if (isFirst) outer else inner,
            bottomEnd = if (isLast) outer else inner,
            bottomStart = if (isLast) outer else inner,
        )
    }
}
