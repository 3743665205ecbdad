/*
 * Shows a small "edited" label after message text, in translucent white for outgoing messages and
 * a fixed opaque color otherwise.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun Edited(isOutgoing: Boolean) {
    // The 2dp start padding separates the label from the text before it.
    Text(
        "edited",
        modifier = Modifier.padding(start = 2.dp),
        style = TextStyle(
            color = if (isOutgoing) Color.White.copy(
                alpha = 0.7f,
            ) else Color(0xFF8F7756),
            fontSize = 11.sp,
            lineHeight = 12.sp,
        ),
    )
}
