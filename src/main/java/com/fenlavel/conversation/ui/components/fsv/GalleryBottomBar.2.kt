/*
 * Renders a gallery bottom action bar on a surface-colored Surface, passing each callback straight
 * to its button and holding no state. A leading slot shows reply, delete or an empty placeholder
 * depending on the two flags, and a save button follows it in every case.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Download
import androidx.compose.material.icons.rounded.Reply
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPanel

@Composable
fun GalleryBottomBar(
    selectEnabled: Boolean,
    canDelete: Boolean,
    onReplyClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // Inset padding sits on the panel inside the Surface, so the surface color still fills the
        // padded area behind the buttons.
        ComposerPanel(
            modifier = Modifier.windowInsetsPadding(androidx.compose.material3.q_2.b()),
            androidx.compose.foundation.layout.g.g_3,
        ) {
            // Branch order matters: with selection disabled, reply wins even when canDelete is
            // true, so delete appears only when selection is enabled and deletion is allowed.
            when {
                !selectEnabled -> IconButton(
                    onClick = onReplyClicked,
                    content = {
                        Icon(Icons.Rounded.Reply, null)
                    },
                )

                canDelete -> {
                    IconButton(
                        onClick = onDeleteClicked,
                        content = { 
                            Icon(Icons.Rounded.Delete, null, tint = MaterialTheme.colorScheme.primary)
                        },
                    )
                }

                else -> Box(modifier = Modifier) {}
            }
            // Outside the when, so save renders in every state.
            IconButton(
                onClick = onSaveClicked,
                content = {
                    Icon(Icons.Rounded.Download, null)
                },
            )
        }
    }
}
