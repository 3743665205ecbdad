/*
 * Draws a centered date label, with an optional time after it, across the full width of a
 * conversation row. An outer Row takes the whole width and applies conversationHeaderPadding for
 * the given message group. Two equal-weight spacers push an inner Row to the middle. The
 * withBackground flag sets both the vertical padding and whether the inner Row gets a translucent
 * rounded backdrop.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlavel.conversation.model.MessageGroup

import textstyles.adjustedTextStyle
import textstyles.bold

/**
 * Callers pass strings that are already formatted, so no date handling happens here. modifier goes
 * on the outer full-width Row, and innerModifier only on the centered label Row.
 */
@Composable
fun ConversationStickyDate(
    formattedDay: String,
    formattedTime: String?,
    messageGroup: MessageGroup,
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier,
    withBackground: Boolean = false,
) {
    // Vertical padding is added only when there is a background to pad. Without one the label sits
    // flush. The same value goes to both padding arguments of conversationHeaderPadding.
    val verticalPadding = if (withBackground) 4.dp else 0.dp
    // Bottom alignment keeps the spacers and the label on the row's bottom edge when the row is
    // taller than the label.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .conversationHeaderPadding(messageGroup, verticalPadding.value, verticalPadding.value),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.Center,
    ) {
        // center the container with an empty spacer to the left
        Spacer(
            modifier = Modifier
                .weight(1f, fill = true)
        )

        // This is the theme background color at 90% opacity. It is read during composition even
        // when withBackground is false and nothing uses it.
        val backgroundColor = androidx.compose.material3.MaterialTheme.colorScheme.background.copy(alpha = 0.9f)
        // Padding comes after background in the chain, so with a background the 8dp horizontal and
        // 4dp vertical space lies inside the rounded shape rather than around it.
        Row(
            modifier = if (withBackground) innerModifier
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 8.dp, vertical = verticalPadding)
            else innerModifier,
        ) {
            Text(
                text = formattedDay,
                style = androidx.compose.material3.MaterialTheme.typography.labelMedium.bold().adjustedTextStyle(),
                color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
            )
            // A null time leaves only the bold day text. Otherwise the time follows in regular
            // weight after a 4dp gap.
            formattedTime?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 4.dp),
                    style = androidx.compose.material3.MaterialTheme.typography.labelMedium.adjustedTextStyle(),
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onBackground,
                )
            }
        }

        // center the container with an empty spacer to the right
        Spacer(
            modifier = Modifier
                .weight(1f, fill = true)
        )
    }
}
