/*
 * Renders the sticker settings screen in one of two layouts, chosen by whether uiState holds any
 * stickers or packs. With neither, it shows an optional legacy introduction banner above a
 * centered outline image and an add button. The button opens the image picker and sends the result
 * to onCreateClick with a null second argument. Otherwise an adaptive grid is filled by
 * stickerSettingsItems, which receives the same flag, state and callbacks. The legacy flag comes
 * from LabsPrefs through rememberValue.
 */
package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import banner.InfoBanner
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.stickerCellSize
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.rememberValue

/**
 * onCreateClick gets the picked Uri, which the PickVisualMedia contract makes null when the user
 * cancels.
 */
@Composable
fun StickerSettingsContent(
    uiState: StickerScreenViewModel.ViewState,
    innerPadding: PaddingValues,
    onCreateClick: (Uri?, String?) -> Unit,
    onDismiss: () -> Unit,
    onPackClick: (String, String) -> Unit,
) {
    // LocalContext can only be read during composition, so it is captured here for
    // stickerSettingsItems.
    val context = LocalContext.current
    val showLegacyIntroduction = LabsPrefs.legacyPersonalStickers.rememberValue()

    // Both lists must be empty. For example, zero stickers but one pack still goes to the grid.
    if (uiState.stickers.isEmpty() && uiState.packs.isEmpty()) {
        // Registered only in the empty branch, because rememberLauncherForActivityResult must run
        // during composition and cannot be called inside onClick. A cancelled pick is forwarded as
        // a null uri.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onCreateClick(uri, null)
        }
        Column(
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // onDismiss is handed to the banner as is. Whether it clears the legacy flag depends
            // on the caller.
            if (showLegacyIntroduction) {
                InfoBanner(
                    title = stringResource(R.string.legacy_personal_stickers_settings_introduction_title),
                    description = stringResource(R.string.legacy_personal_stickers_settings_introduction_description),
                    containerColor = MaterialTheme.colorScheme.outline,
                    onDismiss = onDismiss,
                )
            }
            // The Box fills the space below the banner and centers the image and button within it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The onSurface tint makes the outline follow the current theme's colors.
                    Image(
                        painter = painterResource(R.drawable.sticker_circle_outline),
                        contentDescription = null,
                        modifier = Modifier.size(128.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                    )
                    // The launcher's contract allows any visual media, but this request narrows it
                    // to images only.
                    Button(
                        onClick = {
                            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        },
                    ) {
                        // The button shows only an icon, with no content description.
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            }
        }
    } else {
        // Adaptive fits as many columns as are at least stickerCellSize wide. For example, with
        // 80dp cells and 328dp available, floor(328 / 80) gives four columns. SpaceBetween then
        // spreads any leftover width between them.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(stickerCellSize),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            state = rememberLazyGridState(),
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // innerPadding goes to contentPadding rather than a modifier, so the first and last
            // items clear the scaffold bars while still scrolling through that area.
            stickerSettingsItems(showLegacyIntroduction, uiState, context, onDismiss, onPackClick, onCreateClick)
        }
    }
}
