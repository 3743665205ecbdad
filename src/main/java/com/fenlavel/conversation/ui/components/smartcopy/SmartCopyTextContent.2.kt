/*
 * Shows a string as an editable, rounded, full-width row with a copy button at its end. The text
 * the user edits lives in local state keyed on content, so a new content string throws away any
 * edits and starts again from the new value. Pressing the button passes the text as currently
 * edited, not the original content, to onContentCopied. The highlight flag only changes the text
 * colour.
 */
package com.fenlavel.conversation.ui.components.smartcopy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

@Composable
fun SmartCopyTextContent(
    content: String,
    onContentCopied: (String) -> Unit,
    highlight: Boolean = false,
) {
    // Reset the editable copy whenever the source content changes
    var textFieldValue by remember(content) { mutableStateOf(TextFieldValue(content)) }
    // Clip comes before background so the surface fill is cut to the 16dp rounded corners; in the
    // other order the corners would be painted square.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface),
    ) {
        val textColor = if (highlight) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        // The decoration box draws only the inner field, with no placeholder or border. weight(1f)
        // gives the field all the width left after the icon box, so long text wraps instead of
        // pushing the button out of the row.
        BasicTextField(
            value = textFieldValue,
            onValueChange = { newValue -> textFieldValue = newValue },
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor),
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = @Composable { innerTextField ->
                innerTextField()
            },
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                .weight(1f),
        )
        Box(
            modifier = Modifier
                .padding(vertical = 3.dp),
        ) {
            // textFieldValue is read when the click happens, so the callback gets the edited text
            // as plain characters without span styles.
            IconButton(
                onClick = {
                    onContentCopied(textFieldValue.annotatedString.text)
                },
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_copy),
                    contentDescription = "Copy",
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
