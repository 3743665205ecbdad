/*
 * Draws a 36dp circular download control for a message that fades in and out with visible, and
 * crossfades from an outlined, tappable download icon to a filled, non-tappable done icon once
 * downloadProgress is exactly 1f.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.conversation.R

/**
 * A null downloadProgress or any value other than 1f counts as unfinished, so 0.99f still shows
 * the download icon; clickable only enables taps on that unfinished icon.
 */
@Composable
fun DownloadButton(
    visible: Boolean,
    modifier: Modifier = Modifier,
    downloadProgress: Float? = null,
    clickable: Boolean,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.size(36.dp),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The Crossfade is keyed on a Boolean, so progress moving from 0.2f to 0.5f causes no
        // animation; only reaching or leaving exactly 1f does.
        Crossfade(
            targetState = downloadProgress == 1f,
            label = "downloadButton",
        ) { downloadFinished ->
            if (!downloadFinished) {
                // Clipping before clickable keeps the press ripple inside the circle, and the
                // final padding insets the glyph 6dp within the border.
                Icon(
                    modifier = Modifier.size(36.dp)
                        .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
                        .clip(CircleShape)
                        .clickable(enabled = clickable, onClick = onClick)
                        .padding(6.dp),
                    painter = painterResource(R.drawable.ic_download),
                    contentDescription = stringResource(R.string.download),
                    tint = MaterialTheme.colorScheme.primary,
                )
            } else {
                // This icon has no clickable modifier, so taps do nothing after completion, and
                // the white tint depends on the primary-filled background for contrast.
                Icon(
                    modifier = Modifier.size(36.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .padding(6.dp),
                    painter = painterResource(R.drawable.ic_download_done),
                    contentDescription = stringResource(R.string.download_complete),
                    tint = Color.White,
                )
            }
        }
    }
}
