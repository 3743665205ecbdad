/*
 * Renders one full-width tappable row that offers to send a message to the given text, showing
 * that text in semi-bold after a fixed prefix, with an arrow at the end. It keeps no state, and a
 * tap anywhere on the row goes to onClicked.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
internal fun ManualEntryRow(
    text: String,
    onClicked: () -> Unit,
) {
    // clickable comes before padding, so the tap area covers the whole 45dp row, including its
    // padded edges.
    Row(
        modifier = Modifier
            .height(45.dp)
            .fillMaxWidth(fraction = 1f)
            .clickable { onClicked() }
            .padding(start = 20.dp, end = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 320dp width cap, one line and ellipsis overflow cut a long value short, which leaves
        // room for the arrow that SpaceBetween pushes to the far end.
        Text(
            modifier = Modifier
                .padding(end = 12.dp)
                .widthIn(max = 320.dp),
            text = buildAnnotatedString {
                append("Send a message to ")
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.SemiBold)
                ) {
                    append(text)
                }
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // With a null contentDescription the arrow is decorative, so accessibility services read
        // only the label.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = Icons.Rounded.ArrowRight,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
            contentDescription = null,
        )
    }
}
