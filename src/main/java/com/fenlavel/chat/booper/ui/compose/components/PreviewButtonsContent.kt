/*
 * Builds a preview of two icon buttons stacked in a column with even spacing. PreviewButtons
 * passes the shared buttonsLambda to BooperTheme as its content, so the buttons render inside that
 * theme.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Contacts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * Both buttons use the primary color with a tertiaryContainer button color, and their click
 * handlers are empty, so the preview only shows layout.
 */
val buttonsLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        com.fenlavel.chat.booper.ui.compose.components.Buttons.IconButton(
            R.p_2.a(),
            "Create Group",
            MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.tertiaryContainer,
            onClick = {}
        )
        com.fenlavel.chat.booper.ui.compose.components.Buttons.IconButton(
            Icons.Outlined.Contacts,
            "Open Contacts",
            MaterialTheme.colorScheme.primary,
            buttonColor = MaterialTheme.colorScheme.tertiaryContainer,
            onClick = {}
        )
    }
}

@Preview
@Composable
fun PreviewButtons() {
    BooperTheme(buttonsLambda)
}
