package com.fenlavel.conversation.ui.components.messagecomposer.poll

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.ConversationViewModel

/**
 * Renders a single poll option entry, showing a placeholder label when empty.
 */
@Composable
fun PollOptionField(
    option: ConversationViewModel.PollOption,
    textStyle: TextStyle,
    inner: @Composable () -> Unit,
) {
    // The placeholder label and the text field share a Box so the label is drawn
    // underneath the field without affecting its layout.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Show the label if the text field is empty.
        if (option.fieldValue.text.isEmpty()) {
            // The placeholder is shown only for truly empty text. Typing even a space hides it.
            Text(
                text = stringResource(R.string.poll_add_option),
                style = textStyle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // The text field is drawn after the label, so it sits on top of it within the same 48.dp
        // minimum box.
        inner()
    }
}
