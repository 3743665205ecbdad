/*
 * Renders a sticker pack preview sheet as a vertical Compose layout: a header row with the pack
 * title and an optional share button, the pack's image grid, an optional image count, then up to
 * two full-width action buttons. Every input is fixed at construction, and the layout is drawn by
 * invoking the instance from composable code. The isSelected flag is passed to the grid and
 * disables the share button and both action buttons.
 */
package com.fenlavel.stickers

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import strings.imageCountText

public class StickerPackSheet2(
    private val pack: ImagePackPreviewPack,
    private val caption: String?,
    private val captionIcon: (() -> Unit)?,
    private val isSelected: Boolean,
    private val footer: String?,
    private val footerIcon: (() -> Unit)?,
    private val linkUrl: String?,
    private val context: Context,
    private val viewModel: ImagePackPreviewViewModel,
    private val onSelect: ((StickerPack) -> Unit)
) {
    /**
     * Operator invoke lets a built instance be called like a composable function; it must run
     * inside a composition because it reads the theme and string resources.
     */
    @Composable
    public operator fun invoke(sheetScope: ColumnScope) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp)
        ) {
            Row(
                Modifier.fillMaxWidth().padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Names are trimmed and blank ones become null, so whitespace-only values fall
                // through to the next case; for example displayName " Cats " and shortcode "cats"
                // give "Cats (cats)", while equal trimmed names give just "Cats".
                val displayName = pack.displayName?.trim()?.takeUnless { it.isBlank() }
                val shortcode = pack.shortcode?.trim()?.takeUnless { it.isBlank() }
                // Show both names when they differ, otherwise whichever is present
                val title = if (displayName != null && shortcode != null && displayName != shortcode) {
                    "$displayName ($shortcode)"
                } else if (displayName != null) {
                    displayName
                } else if (shortcode != null) {
                    shortcode
                } else {
                    stringResource(R.string.image_pack_preview_fallback_title)
                }
                // Weight 1f gives the title all width the share button leaves over, keeping the
                // button at the row's end.
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                if (linkUrl != null) {
                    // Keyed on context and linkUrl, so the click lambda is rebuilt only when one
                    // of them changes, not on every recomposition.
                    val onShareClick = remember(context, linkUrl) {
                        {
                            val intent = Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, linkUrl)
                            // Sends the link as plain text through the system chooser, with no
                            // chooser title.
                            context.startActivity(Intent.createChooser(intent, null))
                        }
                    }
                    IconButton(onClick = onShareClick, enabled = !isSelected) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                }
            }
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                ImagePackPreviewGrid(pack, viewModel, onSelect, isSelected)
            }
            // The count line is left out entirely when the pack has no count.
            pack.imageCount?.let { imageCount ->
                Text(
                    imageCountText(imageCount),
                    Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The caption button appears only when both its text and its click handler are given;
            // either one alone shows nothing.
            if (caption != null && captionIcon != null) {
                Button(
                    onClick = captionIcon,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    enabled = !isSelected
                ) {
                    Text(caption)
                }
            }
            if (footer != null && footerIcon != null) {
                // Same pairing rule as the caption button, but drawn in the theme's error
                // container colors with a smaller top gap.
                Button(
                    onClick = footerIcon,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    enabled = !isSelected,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                        contentColor = MaterialTheme.colorScheme.onErrorContainer
                    )
                ) {
                    Text(footer)
                }
            }
        }
    }
}
