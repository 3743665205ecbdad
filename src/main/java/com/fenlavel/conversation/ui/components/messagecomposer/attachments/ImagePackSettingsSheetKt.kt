package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.camera.camera2.internal.z1_2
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.d1_2
import androidx.compose.material3.p2_2
import androidx.compose.material3.r9_2
import androidx.compose.material3.td_2
import androidx.compose.material3.w0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.fenlavel.android.R
import com.fenlavel.media.sticker.ImagePackShortcodeError
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerMetadataEditorState
import textstyle.TextStyles
import theme.ThemeMode

/**
 * Shows ImagePackSettingsContent in a modal bottom sheet. The shortcode, description and save
 * callbacks default to no-ops, so callers that pass no stickerPack may leave them out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ImagePackSettingsSheet(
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
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        scrimColor = if (ThemeMode.isDark()) {
            Color(0x99222222)
        } else {
            Color(0x66002222)
        },
        containerColor = p2_2.a.current.p,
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

@Composable
public fun ImagePackSettingsContent(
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
        val title =
            when (usage) {
                null -> stringResource(R.string.sheet_configure_image_title)
                ImagePackUsage.Sticker -> stringResource(R.string.sheet_configure_sticker_title)
                ImagePackUsage.CustomEmote -> stringResource(R.string.sheet_configure_emote_title)
            }
        Text(title, Modifier.padding(16.dp), style = TextStyles.adjust(MaterialTheme.typography.h))
        r9_2.b(
            onClick = onDismissRequest,
            modifier = z1_2.R(Modifier.align(Alignment.TopEnd), 10f),
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showPerRoom) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.configure_sticker_room_only),
                    style = TextStyles.adjust(MaterialTheme.typography.j),
                    color = MaterialTheme.colorScheme.q,
                )
                // Both track colors are transparent, so the on and off states differ only in thumb
                // color.
                Switch(
                    perRoomChecked,
                    onPerRoomChecked,
                    colors =
                        SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colorScheme.d,
                            checkedTrackColor = Color.Transparent,
                            checkedBorderColor = MaterialTheme.colorScheme.s,
                            uncheckedThumbColor = MaterialTheme.colorScheme.s,
                            uncheckedTrackColor = Color.Transparent,
                            uncheckedBorderColor = MaterialTheme.colorScheme.s,
                        ),
                )
            }
        }
        // Shortcode, description and save appear only when there is pack editor state to edit.
        if (stickerPack != null) {
            val errorMessage =
                when {
                    // Order matters here: a duplicate shortcode is reported before any format
                    // error, and the else branch shows helper text, so the supporting line under
                    // the field is never empty.
                    stickerPack.shortcodeExists -> stringResource(R.string.sticker_pack_shortcode_exists)
                    stickerPack.shortcodeError == ImagePackShortcodeError.EMPTY -> stringResource(R.string.sticker_pack_shortcode_required)
                    stickerPack.shortcodeError == ImagePackShortcodeError.TOO_LONG -> stringResource(R.string.sticker_pack_shortcode_too_long)
                    stickerPack.shortcodeError == ImagePackShortcodeError.INVALID_FORMAT -> stringResource(R.string.sticker_pack_shortcode_invalid)
                    else -> stringResource(R.string.sticker_pack_shortcode_helper)
                }

            td_2.b(
                value = stickerPack.shortcode,
                onValueChange = onShortcodeChange,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                label = { Text(stringResource(R.string.sticker_pack_shortcode_label)) },
                supportingText = { Text(errorMessage) },
                isError = stickerPack.shortcodeExists || stickerPack.shortcodeError != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                singleLine = true,
            )

            td_2.b(
                value = stickerPack.description,
                onValueChange = onDescriptionChange,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                label = { Text(stringResource(R.string.sticker_pack_description_label)) },
            )

            d1_2.a(
                onClick = onSave,
                modifier = Modifier.fillMaxWidth().height(46.dp),
                enabled = stickerPack.canSave(),
                colors =
                    w0_2.b(
                        containerColor =
                            if (stickerPack.canSave()) {
                                MaterialTheme.colorScheme.a
                            } else {
                                MaterialTheme.colorScheme.H
                            },
                        contentColor =
                            if (stickerPack.canSave()) {
                                MaterialTheme.colorScheme.b
                            } else {
                                MaterialTheme.colorScheme.s
                            },
                    ),
            ) {
                Text(stringResource(R.string.action_create))
            }

            // Separates save from delete; it is only needed when the save button is shown.
            Spacer(Modifier.height(12.dp))
        }

        // This sits outside the stickerPack null check, so delete is offered even when there is no
        // editor state and none of the fields above are shown.
        d1_2.a(
            onClick = onDeleteClicked,
            modifier = Modifier.fillMaxWidth().height(46.dp),
            colors =
                w0_2.b(
                    containerColor = MaterialTheme.colorScheme.y,
                    contentColor = MaterialTheme.colorScheme.z,
                ),
        ) {
            Text(stringResource(R.string.action_delete))
        }
    }
}
