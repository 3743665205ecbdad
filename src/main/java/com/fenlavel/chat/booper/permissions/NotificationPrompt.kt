/*
 * Draws a centered notification prompt: an icon, a heading, body text and one button that calls
 * acceptPrompt. The bottom padding comes from the mandatory system gesture insets, converted to
 * padding with the current density, so the column sits above the gesture area. What accepting does
 * is left to the caller, and the composable keeps no state of its own beyond the remembered inset
 * values.
 */
package com.fenlavel.chat.booper.permissions

import com.fenlavel.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.mandatorySystemGestures
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun NotificationPrompt(acceptPrompt: () -> Unit) {
    val systemGestures = WindowInsets.mandatorySystemGestures
    val density = LocalDensity.current
    // Remembered per density and inset object, so the padding values are rebuilt only when either
    // one changes, not on every recomposition.
    val insets by remember(density, systemGestures) {
        derivedStateOf { systemGestures.asPaddingValues(density) }
    }
    // Keeps the content clear of the system gesture area at the bottom.
    val bottomInset by remember(insets) {
        derivedStateOf { insets.calculateBottomPadding() }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = bottomInset),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative: a null contentDescription keeps screen readers from announcing
        // it, and the tint matches the heading colour.
        Image(
            imageVector = Icons.Outlined.NotificationsActive,
            contentDescription = null,
            modifier = Modifier.size(96.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.notifications_prompt_heading),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(Modifier.height(8.dp))
        // The body text uses onSurface at 80% alpha so it reads as secondary to the heading.
        Text(
            text = stringResource(R.string.notifications_prompt_text),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The button takes half the column width, and its 16 dp padding on every side also spaces
        // it from the body text above.
        Button(
            onClick = acceptPrompt,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(0.5f),
            content = ComposableSingletonsNotificationPrompt.buttonLambda,
        )
    }
}
