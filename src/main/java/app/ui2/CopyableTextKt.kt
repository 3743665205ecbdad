/*
 * Shows a string in a rounded, full-width editable field with a copy button beside it. The field
 * keeps its own TextFieldValue state, seeded from text, and the button hands the field's current
 * contents to onContentCopied, so whatever the user typed is what gets copied. Nothing is passed
 * back to the caller while editing.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R

@Composable
internal fun CopyableText(text: String, onContentCopied: (String) -> Unit) {
    // Keyed on text: a new text from the caller discards local edits and reseeds the field;
    // recomposition with the same text keeps them.
    var textState: TextFieldValue by remember(text) { mutableStateOf(TextFieldValue(text)) }

    Row(
        modifier =
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(color = MaterialTheme.colorScheme.surfaceContainerHigh),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1F) lets the field take all width the button leaves over.
        BasicTextField(
            value = textState,
            onValueChange = { textState = it },
            modifier =
                Modifier.padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                    .weight(1F),
            textStyle =
                MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions =
                KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Text),
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField ->
                Box {
                    // The decoration adds no label or placeholder; the field text sits directly
                    // inside the Box.
                    innerTextField()
                }
            },
        )
        Box(modifier = Modifier.padding(vertical = 3.dp)) {
            // Sends textState.text, the edited contents rather than the original text parameter.
            IconButton(
                onClick = { onContentCopied(textState.text) },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_content_copy_24),
                    contentDescription = "Copy",
                )
            }
        }
    }
}
