/*
 * Shows a modal bottom sheet for setting up an image pack. It has a title chosen by usage, an
 * optional per-room switch, shortcode and description fields with a save button when an editor
 * state is given, and a delete button in every case. ImagePackSettingsSheet only wraps
 * ImagePackSettingsContent in a ModalBottomSheet and passes every callback through unchanged. The
 * content keeps no state of its own: it renders what its parameters say and reports edits through
 * callbacks, so fields and the switch change only when the caller passes back updated values.
 */
@file:JvmName("ImagePackSettingsSheetKt")

package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlavel.android.R
import com.fenlavel.media.sticker.ImagePackShortcodeError
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerMetadataEditorState
import textstyle.TextStyles
import theme.isDarkTheme

/**
 * The shortcode, description and save callbacks default to no-ops, which suits callers that pass a
 * null stickerPack, since those callbacks are only wired up when stickerPack is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ImagePackSettingsSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    usage: ImagePackUsage?,
    onDismissRequest: () -> Unit,
    onPerRoomChecked: (Boolean) -> Unit,
    perRoomChecked: Boolean,
    showPerRoom: Boolean,
    stickerPack: StickerMetadataEditorState?,
    onShortcodeChange: (String) -> Unit = {},
    onDescriptionChange: (String) -> Unit = {},
    onSave: () -> Unit = {},
    onDeleteClicked: () -> Unit,
) {
    // With dragHandle set to null the sheet draws no handle, so the content's close button is the
    // visible way out. Swiping away or tapping the scrim still reaches onDismissRequest, the same
    // callback the close button uses.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        scrimColor = if (isDarkTheme()) {
            Color(0x99222222)
        } else {
            Color(0x66002222)
        },
        containerColor = MaterialTheme.colorScheme.surface,
        dragHandle = null,
    ) {
        ImagePackSettingsContent(
            onDismissRequest = onDismissRequest,
            usage = usage,
            onPerRoomChecked = onPerRoomChecked,
            perRoomChecked = perRoomChecked,
            showPerRoom = showPerRoom,
            stickerPack = stickerPack,
            onShortcodeChange = onShortcodeChange,
            onDescriptionChange = onDescriptionChange,
            onSave = onSave,
            onDeleteClicked = onDeleteClicked,
        )
    }
}

/**
 * Expects to be emitted inside a vertical layout such as the sheet's column content. Its header
 * Box and body Column are siblings and only stack when the parent lays them out vertically.
 */
@Composable
internal fun ImagePackSettingsContent(
    onDismissRequest: () -> Unit,
    usage: ImagePackUsage?,
    onPerRoomChecked: (Boolean) -> Unit,
    perRoomChecked: Boolean,
    showPerRoom: Boolean,
    stickerPack: StickerMetadataEditorState?,
    onShortcodeChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onSave: () -> Unit,
    onDeleteClicked: () -> Unit,
) {
    // Header: title with a close button in the top end corner
    Box(Modifier.fillMaxWidth()) {
        // There is no else branch, so this expression must cover null plus every ImagePackUsage
        // case; adding a usage means adding a title here.
        val title =
            when (usage) {
                null -> stringResource(R.string.sheet_configure_image_title)
                ImagePackUsage.Sticker -> stringResource(R.string.sheet_configure_sticker_title)
                ImagePackUsage.CustomEmote -> stringResource(R.string.sheet_configure_emote_title)
            }
        Text(title, Modifier.padding(16.dp), style = TextStyles.adjust(MaterialTheme.typography.titleMedium))
        // Aligned to the top end of the Box, it overlays the title row instead of taking space
        // beside it. zIndex keeps it drawn above a long title that reaches that corner.
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.align(Alignment.TopEnd).zIndex(10f),
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Switch is controlled: it shows perRoomChecked as passed in, and a toggle only calls
        // onPerRoomChecked with the new value. It visibly flips after the caller supplies the
        // updated flag.
        if (showPerRoom) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.configure_sticker_room_only),
                    style = TextStyles.adjust(MaterialTheme.typography.bodyLarge),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Both tracks are transparent and both borders share one color, so the thumb color
                // is what tells checked from unchecked.
                Switch(
                    perRoomChecked,
                    onPerRoomChecked,
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            checkedTrackColor = Color.Transparent,
                            checkedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            uncheckedThumbColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            uncheckedTrackColor = Color.Transparent,
                            uncheckedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                )
            }
        }
        // Without an editor state the sheet shows only the header, the optional switch and the
        // delete button.
        if (stickerPack != null) {
            // Order sets priority. A conflict is checked first, so a shortcode that both conflicts
            // and has shortcodeError TOO_LONG shows the "exists" message. When no branch matches,
            // the helper text is shown, so the supporting text is never empty.
            val errorMessage =
                when {
                    stickerPack.shortcodeConflicts -> stringResource(R.string.sticker_pack_shortcode_exists)
                    stickerPack.shortcodeError == ImagePackShortcodeError.EMPTY -> stringResource(R.string.sticker_pack_shortcode_required)
                    stickerPack.shortcodeError == ImagePackShortcodeError.TOO_LONG -> stringResource(R.string.sticker_pack_shortcode_too_long)
                    stickerPack.shortcodeError == ImagePackShortcodeError.INVALID_FORMAT -> stringResource(R.string.sticker_pack_shortcode_invalid)
                    else -> stringResource(R.string.sticker_pack_shortcode_helper)
                }

            // isError is true for a conflict or any non-null shortcodeError. The Ascii keyboard
            // type is only a hint to the input method, so typed text still goes unfiltered to
            // onShortcodeChange.
            OutlinedTextField(
                value = stickerPack.shortcode,
                onValueChange = onShortcodeChange,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                label = { Text(stringResource(R.string.sticker_pack_shortcode_label)) },
                supportingText = { Text(errorMessage) },
                isError = stickerPack.shortcodeConflicts || stickerPack.shortcodeError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                singleLine = true,
            )

            // A null description is shown as blank. Edits come back as plain strings, so clearing
            // the field reports "" rather than null.
            OutlinedTextField(
                value = stickerPack.description.orEmpty(),
                onValueChange = onDescriptionChange,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                label = { Text(stringResource(R.string.sticker_pack_description_label)) },
            )

            // Both enabled and the explicit colors follow isSaveable, so the button looks and acts
            // disabled together. The label reads as create whatever the pack's state.
            Button(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth().height(46.dp),
                enabled = stickerPack.isSaveable,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor =
                            if (stickerPack.isSaveable) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surfaceContainerHighest
                            },
                        contentColor =
                            if (stickerPack.isSaveable) {
                                MaterialTheme.colorScheme.onPrimary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                    ),
            ) {
                Text(stringResource(R.string.action_create))
            }

            // The gap before the delete button only appears when the editor block is shown.
            Spacer(Modifier.height(12.dp))
        }

        // The delete button has no enabled condition and sits outside the stickerPack check, so it
        // is shown and clickable in every state of the sheet.
        Button(
            onClick = onDeleteClicked,
            modifier = Modifier.fillMaxWidth().height(46.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer,
                    contentColor = MaterialTheme.colorScheme.onErrorContainer,
                ),
        ) {
            Text(stringResource(R.string.action_delete))
        }
    }
}
