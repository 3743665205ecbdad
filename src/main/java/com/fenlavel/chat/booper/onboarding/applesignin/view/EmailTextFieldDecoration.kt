/*
 * Draws the email field's decoration: the inner text field and, while the email is empty, an
 * "Apple ID" placeholder, both at the same start-centered spot in one Box.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

// Pill-shaped field background with an "Apple ID" placeholder while the email is empty.
@Composable
internal fun EmailTextFieldDecoration(
    emailState: MutableState<TextFieldValue>,
    innerTextField: @Composable () -> Unit,
) {
    // RoundedCornerShape(100) rounds the corners by 100 percent, which makes both ends fully
    // round; the 48dp minimum height and the 24dp side padding shape the field around the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(100))
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        innerTextField()
        // Because the email state is read here, the decoration recomposes on each edit, so the
        // placeholder hides at the first character and comes back when the field is cleared.
        val email = EmailFieldContent.currentEmail(emailState)
        if (email.text.isEmpty()) {
            Text(
                text = "Apple ID",
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
