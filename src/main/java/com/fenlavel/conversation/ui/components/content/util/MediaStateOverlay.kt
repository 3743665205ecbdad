package com.fenlavel.conversation.ui.components.content.util

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.model.MediaLoadState

/**
 * Drawn over a thumbnail: the download's progress while it loads, an error mark when loading
 * failed; nothing for the other states.
 */
@Composable
fun MediaStateOverlay(state: MediaLoadState) {
    when (state) {
        is MediaLoadState.Loading -> CircularProgressIndicator(
            progress = { state.progress.toFloat().coerceIn(0f, 1f) },
            modifier = Modifier.size(36.dp),
        )
        is MediaLoadState.Error -> Icon(
            Icons.Filled.ErrorOutline,
            contentDescription = state.message,
            tint = MaterialTheme.colorScheme.error,
        )
        else -> Unit
    }
}
