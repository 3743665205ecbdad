/*
 * Shows a drawable inside a transparent 72 dp square with 20 dp rounded corners, centered in a
 * Box, and draws a 2 dp primary-colored border only while selected. The selection state and click
 * handler pass straight to DrawableIcon. The function keeps no state, so the caller must update
 * selected from onSelected for the border to change.
 */
package com.fenlavel.chat.booper.settings.components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun renderSelectableDrawable(
    modifier: Modifier,
    drawable: Drawable,
    selected: Boolean,
    onSelected: () -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        Surface(
            modifier = modifier.size(ListItemDimens.containerHeight.dp),
            shape = ListItemDimens.ContainerShape,
            color = Color.Transparent,
            border = if (selected) {
                BorderStroke(
                    width = 2.dp,
                    color = MaterialTheme.colorScheme.primary
                )
            } else {
                null
            },
        ) { DrawableIcon(
            isSelected = selected,
            onClick = onSelected,
            drawable = drawable
        ) }
    }
}
