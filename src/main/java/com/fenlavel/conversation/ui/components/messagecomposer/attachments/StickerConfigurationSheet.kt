/*
 * Shows a modal bottom sheet with a heading, a close icon, an optional switch row and an optional
 * full-width delete button. The outer function picks a scrim colour from the effective theme and
 * hosts the content function, passing every flag and callback through unchanged. Neither function
 * holds state: the caller owns the switch value and must feed the new value back as
 * isPerRoomChecked for the switch to move. Both the sheet's own dismiss request and the close icon
 * call the same onDismissRequest.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import colors.Lists
import modifiers.CursorHelper
import resources.StringResources
import styles.ButtonIconStyle
import styles.TextStyleConverter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.ui.theme.isThemeEffectivelyDark
import com.fenlavel.conversation.R
import com.google.android.gms.internal.mlkit_vision_common.c5_2

import kotlinx.coroutines.G_2

/**
 * Bottom sheet for sticker configuration.
 *
 * Shows:
 * - Per-room toggle switch (when enabled)
 * - Delete sticker button (when enabled)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StickerConfigurationSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismissRequest: () -> Unit,
    isPerRoomStickerEnabled: Boolean,
    isDeleteStickerEnabled: Boolean,
    onPerRoomChecked: (Boolean) -> Unit,
    isPerRoomChecked: Boolean,
    onDeleteClicked: () -> Unit,
) {
    val isDark = isThemeEffectivelyDark()
    // Despite its name, this value becomes the sheet's scrimColor; the sheet's container takes its
    // colour from the theme's colour scheme instead.
    val containerColor = if (isDark) Lists.fromLong(0x99222222) else Lists.fromInt(0x66002222)

    // With dragHandle set to null no handle is drawn. The default sheet state skips the partially
    // expanded stop, so the sheet opens straight to full height.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.p,
        scrimColor = containerColor,
        dragHandle = null,
    ) {
        // The content is declared as a ColumnScope extension, so it can only be called inside a
        // column scope such as this sheet body.
        StickerConfigurationSheetContent(
            onDismissRequest = onDismissRequest,
            isPerRoomStickerEnabled = isPerRoomStickerEnabled,
            isDeleteStickerEnabled = isDeleteStickerEnabled,
            onPerRoomChecked = onPerRoomChecked,
            isPerRoomChecked = isPerRoomChecked,
            onDeleteClicked = onDeleteClicked,
        )
    }
}

/**
 * Each section appears only when its flag is true, so with both flags false only the heading and
 * close icon remain.
 */
@Composable
internal fun ColumnScope.StickerConfigurationSheetContent(
    onDismissRequest: () -> Unit,
    isPerRoomStickerEnabled: Boolean,
    isDeleteStickerEnabled: Boolean,
    onPerRoomChecked: (Boolean) -> Unit,
    isPerRoomChecked: Boolean,
    onDeleteClicked: () -> Unit,
) {
    // Title and close button
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            text = StringResources.stringResource(R.string.sticker_configuration_sheet_heading),
            modifier = Modifier.padding(16.dp),
            style = TextStyleConverter.convert(G_2.s().h),
        )
        // Aligned to the top-end corner of the Box, the close icon overlays the heading row
        // instead of taking its own line.
        IconButton(
            onClick = onDismissRequest,
            modifier = CursorHelper.inset(Modifier.align(Alignment.TopEnd), 10.dp),
        ) {
            // A null contentDescription leaves the icon without a label for accessibility
            // services.
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }

    // Content
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Per-room toggle
        if (isPerRoomStickerEnabled) {
            // SpaceBetween pushes the label to the start edge and the switch to the end edge of
            // the full-width row.
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = StringResources.stringResource(R.string.action_per_room_text),
                    style = TextStyleConverter.convert(G_2.s().j),
                    color = G_2.p().q,
                )

                // The switch is controlled: it always shows isPerRoomChecked, and a tap only
                // reports the requested value through onPerRoomChecked. If the caller does not
                // pass that value back, the switch stays where it was.
                Switch(
                    checked = isPerRoomChecked,
                    onCheckedChange = onPerRoomChecked,
                    colors = c5_2.b(
                        G_2.p().d,
                        H_2.k,
                        G_2.p().s,
                        G_2.p().s,
                        H_2.k,
                        G_2.p().s,
                    ),
                )
            }
        }

        // Delete sticker button
        if (isDeleteStickerEnabled) {
            // The button fills the width at a fixed 46dp height, and a tap only calls
            // onDeleteClicked, with no confirmation step here.
            Button(
                onClick = onDeleteClicked,
                modifier = Modifier.fillMaxWidth().height(46.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ButtonIconStyle.containerColor,
                    contentColor = H_2.e,
                ),
            ) {
                Text("Delete")
            }
        }
    }
}
