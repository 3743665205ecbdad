/*
 * Builds one inbox list row from an InboxPreview, the current InboxMode and settings, handing each
 * slot of InboxListItem to its own row composable. Flags derived at the top (picker, selection,
 * read-only and member display) feed those slots and the click handlers. The background either
 * blends by itemAlpha or highlights pinned rows, and read-only rows draw at 40% opacity. A tap or
 * long press goes first to the disabled-room callback for read-only rows, then to selection
 * toggling in Selection mode, and otherwise opens the message or the context menu.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import app.inbox.InboxPreview
import app.inbox.TypingUsers

/**
 * Core inbox row composable — renders a tappable list row for an [InboxPreview].
 */
@Composable
fun InboxRow(
    inboxPreview: InboxPreview,
    itemAlpha: Float = 0f,
    mode: InboxMode,
    settings: InboxUISettings,
    date: CurrentDayOfYear,
    timezone: Timezone?,
    getImagePreviewStateHolder: (String) -> InboxImageStateHolder,
    dateFormatter: (Long) -> String,
    onMessageClicked: () -> Unit,
    onItemSelectionToggled: () -> Unit,
    onAddPinClicked: () -> Unit,
    onContextMenuTriggered: () -> Unit,
    typingUsers: TypingUsers?,
    inboxCategory: InboxFilter,
    isPreview: Boolean,
    onDisabledRoomClicked: () -> Unit,
): Unit {
    val members = inboxPreview.members
    // Category members show under a filtered category only when the preview has members; a null or
    // empty list turns this off.
    val showCategoryMembers = inboxCategory is InboxFilter.Filtered && !members.isNullOrEmpty()
    val isPickerMode = mode is InboxMode.Picker
    // Group members appear only in picker mode, and only for group chats with a non-empty member
    // list.
    val showGroupMembers = isPickerMode && inboxPreview.isGroup && !members.isNullOrEmpty()
    // Picker mode counts as selection mode for the row's layout, though a click only toggles
    // selection in Selection mode.
    val selectionMode = isPickerMode || mode is InboxMode.Selection
    // Rows excluded from the space can't be picked and are drawn faded.
    val isReadOnly = isPickerMode && inboxPreview.isExcludedFromSpace

    // Branch order matters: a positive itemAlpha overrides the pinned highlight.
    val backgroundColor = when {
        // Elevation scales with itemAlpha, so 0.5 gives a 2dp surface tone and 1.0 gives 4dp; the
        // default of 0 falls through to the other branches.
        itemAlpha > 0f -> MaterialTheme.colorScheme.surfaceColorAtElevation((4 * itemAlpha).dp)
        // Highlights rows whose id is in the pinned set while in PinnedMode.
        mode is InboxMode.PinnedMode && mode.pinnedIds.contains(inboxPreview.id) -> MaterialTheme.colorScheme.r
        else -> MaterialTheme.colorScheme.p
    }

    val rowAlpha = if (isReadOnly) 0.4f else 1.0f
    // The alpha sits on the enclosing Box, so every slot of a read-only row fades together.
    Box(modifier = Modifier.alpha(rowAlpha)) {
        InboxListItem(
            backgroundColor = backgroundColor,
            leadingContent = if (!settings.proMode) {
                { InboxRowAvatar(mode, inboxPreview) }
            } else {
                // In pro mode the avatar slot gets null, so no leading content is supplied at all.
                null
            },
            badgeContent = { InboxRowPinButton(mode, onAddPinClicked, isPreview) },
            trailingContent = {
                InboxRowSelectionIndicator(
                    isPreview,
                    mode,
                    settings,
                    inboxPreview,
                    onItemSelectionToggled,
                    isReadOnly,
                    onDisabledRoomClicked,
                    onMessageClicked,
                )
            },
            headlineContent = {
                InboxRowHeadline(mode, selectionMode, inboxPreview, date, timezone, inboxCategory, settings, dateFormatter)
            },
            supportingContent = {
                InboxRowSupportingContent(
                    inboxPreview,
                    selectionMode,
                    showGroupMembers,
                    showCategoryMembers,
                    inboxCategory,
                    settings,
                    typingUsers,
                    mode,
                    getImagePreviewStateHolder,
                )
            },
            onClick = remember(onMessageClicked, mode, isReadOnly, onItemSelectionToggled, onDisabledRoomClicked) {
                {
                    // Read-only is checked first, and since it requires picker mode, a picker tap
                    // on an excluded room reaches onDisabledRoomClicked while other picker taps
                    // open the message; the lambda is remembered against each value it reads, so a
                    // new mode or callback rebuilds it.
                    when {
                        isReadOnly -> onDisabledRoomClicked()
                        mode is InboxMode.Selection -> onItemSelectionToggled()
                        else -> onMessageClicked()
                    }
                }
            },
            onLongClick = remember(onContextMenuTriggered, mode, isReadOnly, onItemSelectionToggled, onDisabledRoomClicked) {
                {
                    // A long press follows the same order, with the context menu as the default
                    // action.
                    when {
                        isReadOnly -> onDisabledRoomClicked()
                        mode is InboxMode.Selection -> onItemSelectionToggled()
                        else -> onContextMenuTriggered()
                    }
                }
            },
            selectionMode = selectionMode,
        )
    }
}
