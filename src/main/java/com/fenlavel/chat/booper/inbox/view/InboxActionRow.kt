/*
 * Draws a centered, full-width clickable text block with the title on the first line and the
 * action title below it in the theme's primary color. Both lines share one Text, so a tap anywhere
 * on it runs action.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun ActionRow(
    modifier: Modifier = Modifier,
    type: InboxActionType = InboxActionType.DEFAULT,
    title: String,
    actionTitle: String,
    action: () -> Unit,
) {
    // This sets vertical padding only; the when has no else, so a new InboxActionType value needs
    // a case here.
    val textArrangement = when (type) {
        InboxActionType.DEFAULT -> 16.dp
        InboxActionType.COMPACT -> 0.dp
    }

    val text = buildAnnotatedString {
        append(title)
        append('\n')

        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
            ),
        ) {
            append(actionTitle)
        }
    }

    // The caller's modifier comes first, and padding follows clickable, so the padded area also
    // responds to taps.
    Text(
        text = text,
        style = vc.ThemeTypography.a(MaterialTheme.typography.titleSmall),
        color = MaterialTheme.colorScheme.onSurface,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = action)
            .padding(vertical = textArrangement),
        textAlign = TextAlign.Center,
    )
}
