/*
 * Lays out one horizontal line holding an icon from a drawable resource id and a text, both tinted
 * onSurfaceVariant, centered vertically against each other and separated by 24dp. The icon has no
 * content description, so only the text is announced.
 */
package com.fenlavel.chat.booper.onboarding.chooseinboxexperience

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * icon must be a drawable resource id, because it goes straight to painterResource.
 */
@Composable
fun ContentRow(
    icon: Int,
    text: String,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(Modifier.width(24.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
        )
    }
}
