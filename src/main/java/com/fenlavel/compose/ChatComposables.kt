/*
 * Builds simple settings-style rows. ClickableTextRow lays out one full-width tappable row, with
 * its text on the left and a caller-supplied trailing slot. ClickableLabeledText fills that slot
 * with a second plain text, and CheckIcon is a primary-tinted check mark that can serve as
 * trailing content. The JvmName gives Java callers these functions on a class named
 * ChatComposables.
 */
@file:JvmName("ChatComposables")

package com.fenlavel.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun CheckIcon() {
    // The null content description marks the icon as decorative, so accessibility services skip
    // it.
    Icon(
        Icons.Outlined.Check, null,
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
fun ClickableLabeledText(
    clickableText: String,
    labelText: String,
    onClick: () -> Unit,
) {
    ClickableTextRow(
        text = clickableText,
        content = {
            Text(labelText)
        },
        onClick = onClick
    )
}

@Composable
fun ClickableTextRow(
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch target spans the whole row including the 24dp
    // and 16dp insets; heightIn keeps the row at least 48dp tall.
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(start = 24.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width left over after the spacer and trailing content, so
        // long text wraps instead of pushing the slot off screen.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = textStyle
        )
        Spacer(modifier = Modifier.width(48.dp))
        content()
    }
}
