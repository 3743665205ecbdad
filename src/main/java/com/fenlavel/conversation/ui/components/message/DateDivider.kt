/*
 * Draws a centred day header for a conversation: an outer full-width row with a flexible spacer on
 * each side of an inner row that holds the formatted day and an optional subtitle. The highlight
 * flag controls both layers. It passes 4 instead of 0 to conversationHeaderPadding along with
 * messageGroup. It also wraps the inner row in a rounded, slightly translucent surface background
 * with its own padding.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.MessageGroup
import typography.appTextStyle
import typography.headerTextStyle

@Composable
internal fun renderDateDivider(
    formattedDay: String,
    subtitle: String,
    messageGroup: MessageGroup,
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
) {
    // One value feeds both the header padding and the vertical padding of the highlighted
    // background, so the two stay in step: 4 dp when highlighted, 0 dp otherwise.
    val padding = if (isHighlighted) 4.dp else 0.dp
    // padding.value passes the bare dp number (4f or 0f) rather than a Dp.
    val padded = modifier.fillMaxWidth().conversationHeaderPadding(messageGroup, padding.value, padding.value)
    Row(
        modifier = padded,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Equal weights on this spacer and the closing one split the free width evenly, centring
        // the inner row at its natural width.
        Spacer(Modifier.weight(1f))
        // 0.9 alpha lets whatever lies behind the header show through faintly.
        val background = MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)
        val themed =
            if (isHighlighted) {
                headerModifier
                    .background(background, RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = padding)
            } else {
                headerModifier
            }
        Row(modifier = themed) {
            Text(
                text = formattedDay,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = headerTextStyle(appTextStyle(MaterialTheme.typography.labelSmall)),
            )
            // An empty subtitle is skipped entirely, so no stray 4 dp start gap appears after the
            // day.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = appTextStyle(MaterialTheme.typography.labelSmall),
                )
            }
        }
        Spacer(Modifier.weight(1f))
    }
}
