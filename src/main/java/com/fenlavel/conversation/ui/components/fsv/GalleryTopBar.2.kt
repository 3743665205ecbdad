/*
 * Draws a Material 3 top app bar for a gallery screen, with an empty title, a navigation button
 * that calls dismiss, and a clickable text action that calls onSelectClick. The label reads Cancel
 * while selectEnabled is true and Select otherwise, so the caller holds the selection state and
 * must flip it in the callback.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The caller's modifier goes only on the outer bar; the action text builds its own Modifier chain.
 */
@Composable
fun GalleryTopBar(
    dismiss: () -> Unit,
    selectEnabled: Boolean,
    onSelectClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once so the text color and the three bar color slots share the same value.
    val onSurface = MaterialTheme.colorScheme.onSurface
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(
                onClick = dismiss,
                content = {}
            )
        },
        actions = {
            // The label switches between the two actions depending on whether selection mode is active
            Text(
                text = stringResource(if (selectEnabled) R.string.Cancel else R.string.Select),
                modifier = Modifier
                    .clickable(onClick = onSelectClick)
                    .padding(horizontal = 16.dp),
                color = onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            navigationIconContentColor = onSurface,
            titleContentColor = onSurface,
            actionIconContentColor = onSurface
        ),
        modifier = modifier
    )
}
