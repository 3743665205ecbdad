/*
 * Draws a single-line, centered, full-width label for a message group, with padding that
 * messageGroupPadding chooses from the group and both extra offsets set to zero.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.extensions.zawgyiToGlyph
import textstyle.toAppStyle
import textstyle.withAppDefaults

@Composable
fun MessageGroupLabel(message: String, group: MessageGroup) {
    // The text goes through zawgyiToGlyph first and uppercase afterwards, so the case change sees
    // that result. With maxLines = 1, longer labels are cut to one line.
    Text(
        message.zawgyiToGlyph()
            .uppercase(),
        modifier = Modifier.fillMaxWidth(1f)
            .messageGroupPadding(group, 0.dp, 0.dp),
        color = MaterialTheme.colorScheme.s,
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = MaterialTheme.typography.o.toAppStyle().withAppDefaults(),
    )
}
