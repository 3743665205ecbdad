/*
 * Previews RemoveAccountContent twice on a full-size, surface-coloured column, once with isGeneric
 * true and once false, with cloud delete off and no-op callbacks in both.
 */
package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun RemoveAccountContentPreview() {
    // Filling the size and painting the theme surface colour gives the content a themed backdrop
    // across the whole preview.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        RemoveAccountContent(
            isGeneric = true,
            isCloudDelete = false,
            onDismiss = {},
            onConfirm = {},
            onRemoveAll = {}
        )
    }
}

@Composable
@Preview
fun RemoveAccountContentPreviewAlt() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
    ) {
        // Differs from the first preview only in isGeneric, so the pair shows how that flag
        // changes the content.
        RemoveAccountContent(
            isGeneric = false,
            isCloudDelete = false,
            onDismiss = {},
            onConfirm = {},
            onRemoveAll = {}
        )
    }
}
