/*
 * Wraps picker content in a column with 6dp rounded corners and a surface-colored fill, and
 * centers its children both vertically and horizontally.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun MediaPickerBackground(modifier: Modifier, content: (@Composable ColumnScope.() -> Unit)) {
    // The clip comes before the caller's modifier and the background, so the rectangular
    // background and any click ripple the caller adds are cut to the rounded shape.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .then(modifier)
            .background(
                MaterialTheme.colorScheme.surface,
                RectangleShape
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
