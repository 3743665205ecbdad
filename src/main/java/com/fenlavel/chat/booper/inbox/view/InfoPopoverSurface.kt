/*
 * Draws a full-width card with 28dp rounded corners. It is inset 24dp at the sides and 12dp at the
 * top, has an empty click handler and holds no content.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InfoPopover() {
    Box(modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp).fillMaxWidth()) {
        // Passing onClick makes Surface use its clickable form, which handles clicks and ripple
        // itself.
        Surface(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
        ) {
        }
    }
}
