/*
 * Supplies the loading slot for a Coil SubcomposeAsyncImage. It shows a 16dp progress spinner
 * centered in a Box, drawn in the onSurface color with a 2dp stroke.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Placeholder shown while a reaction image is loading.
internal val reactionImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The Box has no size of its own and wraps the spinner. The centering only takes effect
        // when the image slot imposes minimum constraints larger than 16dp.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            strokeWidth = 2.dp
        )
    }
}
