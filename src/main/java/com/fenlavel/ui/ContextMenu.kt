/*
 * Wraps menu items in a rounded, raised Material 3 surface, laid out as a column as wide as its
 * widest item, with 8dp of padding above and below the items.
 */
package com.fenlavel.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContextMenu(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        shadowElevation = 8.dp,
    ) {
        // IntrinsicSize.Max gives the column the widest child's maximum intrinsic width, so items
        // that fill the width all line up.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(vertical = ContextMenuContentPaddingTop),
            content = content,
        )
    }
}

/**
 * Used for both the top and the bottom padding of the menu column.
 */
val ContextMenuContentPaddingTop = 8.dp
