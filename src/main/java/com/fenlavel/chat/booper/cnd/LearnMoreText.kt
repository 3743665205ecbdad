/*
 * Shows the text "Learn More" in the theme's primary color and label-large style, and calls
 * onClick each time that text is tapped.
 */
package com.fenlavel.chat.booper.cnd

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun LearnMoreText(onClick: () -> Unit) {
    Text(
        text = "Learn More",
        modifier = Modifier.clickable { onClick() },
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}
