/*
 * Builds the horizontally scrolling strip of attachment cards in the message composer, where each
 * card passes a tap to a callback supplied by the caller. AttachmentPicker uses five boolean flags
 * to decide which cards appear, and checks the subtype of the AttachmentPickerState it receives to
 * decide which card is highlighted. AttachmentPickerCard draws one tile, animates its colours
 * between the selected and unselected looks, and fires a haptic click before calling its callback.
 * Nothing here keeps its own selection state, so a card's highlight changes only when a different
 * state is passed in.
 */
@file:JvmName("AttachmentPickerKt")

package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Poll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.designsystem.utils.LocalAdvancedHapticFeedback as LocalHaptics

/**
 * Cards always appear in the same fixed order. With every flag false, only four cards remain:
 * gallery, GIFs, emojis and stickers. With every flag true, there are ten cards.
 */
@Composable
fun AttachmentPicker(
    state: AttachmentPickerState,
    showFiles: Boolean,
    showLocation: Boolean,
    showPoll: Boolean,
    showNudge: Boolean,
    showEmotes: Boolean,
    onPickGIFClicked: () -> Unit,
    onPickPhotoClicked: () -> Unit,
    onPickFileClicked: () -> Unit,
    onPickLocationClicked: () -> Unit,
    onPickContactClicked: () -> Unit,
    onPickEmojiClicked: () -> Unit,
    onPickEmoteClicked: () -> Unit,
    onStickerClicked: () -> Unit,
    onPickPollClicked: () -> Unit,
    onNudgeClicked: (() -> Unit)?,
) {
    // The row takes its own height only: the selector draws the state's picker below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
    ) {
        // The row scrolls horizontally, so when the cards are wider than the screen they are
        // reached by scrolling rather than wrapping onto a second line. The bottom padding of 8 dp
        // separates the strip from whatever is drawn below it.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .horizontalScroll(rememberScrollState())
                .align(Alignment.TopStart)
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            // The gallery card never shows as selected, because it leaves isSelected at its
            // default of false.
            AttachmentPickerCard(
                icon = painterResource(R.drawable.photo_camera_24px),
                label = stringResource(R.string.attachment_picker_card_gallery),
                onClick = { onPickPhotoClicked() },
            )
            if (showFiles) {
                AttachmentPickerCard(
                    icon = painterResource(R.drawable.files_24px),
                    label = stringResource(R.string.attachment_picker_card_files),
                    onClick = { onPickFileClicked() },
                )
            }
            // Only four cards are tied to a state subtype: GIFs, emojis, stickers and emotes. The
            // GIF card is highlighted only for the GifPickerState nested under MediaPickerState.
            AttachmentPickerCard(
                icon = painterResource(R.drawable.gif_24px),
                label = stringResource(R.string.attachment_picker_card_gifs),
                isSelected = state is AttachmentPickerState.MediaPickerState.GifPickerState,
                onClick = { onPickGIFClicked() },
            )
            // The card is shown whenever showNudge is true, even if onNudgeClicked is null. In
            // that case a tap still gives haptic feedback but calls nothing.
            if (showNudge) {
                AttachmentPickerCard(
                    icon = painterResource(R.drawable.nudge_24px),
                    label = stringResource(R.string.attachment_picker_card_nudge),
                    onClick = { onNudgeClicked?.invoke() },
                )
            }
            AttachmentPickerCard(
                icon = painterResource(R.drawable.emoji_24px),
                label = stringResource(R.string.attachment_picker_card_emojis),
                isSelected = state is AttachmentPickerState.EmojiPickerState,
                onClick = { onPickEmojiClicked() },
            )
            // isSelected is set to false explicitly here, so the location card never shows as
            // selected, whatever the state.
            if (showLocation) {
                AttachmentPickerCard(
                    icon = rememberVectorPainter(Icons.Outlined.LocationOn),
                    label = stringResource(R.string.attachment_picker_card_location),
                    isSelected = false,
                    onClick = { onPickLocationClicked() },
                )
            }
            // The callback is passed in directly rather than wrapped in a lambda, and a tap
            // behaves the same either way.
            AttachmentPickerCard(
                icon = painterResource(R.drawable.sticker_circle_outline),
                label = stringResource(R.string.attachment_picker_card_stickers),
                isSelected = state is AttachmentPickerState.StickerPickerState,
                onClick = onStickerClicked,
            )
            if (showEmotes) {
                AttachmentPickerCard(
                    icon = painterResource(R.drawable.outline_family_star_24),
                    label = stringResource(R.string.attachment_picker_card_emotes),
                    isSelected = state is AttachmentPickerState.EmotePickerState,
                    onClick = { onPickEmoteClicked() },
                )
            }
            // Contacts share the files flag.
            if (showFiles) {
                AttachmentPickerCard(
                    icon = painterResource(R.drawable.contact_info_24px),
                    label = stringResource(R.string.attachment_picker_card_contact),
                    onClick = { onPickContactClicked() },
                )
            }
            // Poll and location use Material vector icons through rememberVectorPainter, while the
            // other cards load drawable resources.
            if (showPoll) {
                AttachmentPickerCard(
                    icon = rememberVectorPainter(Icons.Outlined.Poll),
                    label = stringResource(R.string.attachment_picker_card_poll),
                    onClick = { onPickPollClicked() },
                )
            }
        }
    }
}

@Composable
fun AttachmentPickerCard(
    icon: Painter,
    label: String,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    // When isSelected changes, the colour animates instead of jumping. The selected look uses
    // onSurface as the background, which inverts the unselected tile's background and content
    // pairing.
    val backgroundColor = animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.surfaceContainerHigh,
        label = "attachmentSelectorBgColor",
    ).value
    // The selected content colour is primaryContainer, drawn on the onSurface background set
    // above.
    val contentColor = animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.onSurface,
        label = "attachmentSelectorFgColor",
    ).value
    val haptics = LocalHaptics.current
    // Haptic feedback fires before the caller's onClick, so the tap is felt even if the callback
    // does nothing.
    Surface(
        onClick = {
            haptics.performClick()
            onClick()
        },
        shape = RoundedCornerShape(10),
        color = backgroundColor,
        contentColor = contentColor,
    ) {
        // The icon and label are stacked and centred horizontally, and the 10 dp padding sets the
        // size of the tap target around them.
        Column(
            modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has no content description because the label text below it already names
            // the card.
            Icon(icon, contentDescription = null)
            Text(label)
        }
    }
}
