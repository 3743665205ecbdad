/*
 * Draws one inbox entry in the reminder list: a placeholder when there is no entry, a
 * non-swipeable preview for invites, and otherwise a swipeable row whose two directions map to
 * preferences from the settings. ReminderSection owns a flag that SwipeActionsBox raises when a
 * non-archive swipe is refused because canRemind is false, and that flag opens an upgrade dialog.
 * SwipeActionsBox builds the swipe state and decides which swipes are accepted. It hides the row
 * with a shrink animation once an archive swipe is confirmed, and passes the confirmation state
 * down to InboxRow. SwipeToDismissRow draws the background behind the row and keeps the item's
 * flags fixed while a swipe is in progress.
 */
package com.fenlavel.inbox4.ui.components

import androidx.activity.compose.LambdaDispatcher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.MultiLambda3
import androidx.compose.animation.core.SwitchingFunction1
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.DispatchingFunction1
import androidx.compose.foundation.text.contextmenu.internal.MultiActionLambda
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inbox.InboxPreview
import app.inbox.TypingUsers
import com.fenlavel.android.R
import com.fenlavel.compose.InboxRoomPreview
import com.fenlavel.compose.InboxUISettings
import com.fenlavel.compose.SwipeActionBackground
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.ui.PermissionRationaleDialog
import compositionlocals.LocalViewModel
import placeholder.ReminderPlaceholder

@Composable
fun ReminderSection(
    item: InboxPreview?,
    rows: Int,
    columns: Int,
    spacing: Float,
    settings: InboxUISettings,
    typingUsers: TypingUsers,
    animationSpec: SwitchingFunction1,
    fadeSpec: MultiLambda3,
    dateFormatter: (Any) -> Unit,
    currentDay: CurrentDayOfYear,
    timezone: Timezone,
    onClick: (Any) -> Unit,
    arrangement: DispatchingFunction1,
    actionsDispatch: MultiActionLambda,
    canRemind: State<Boolean>,
    onDismiss: LambdaDispatcher,
    content: (Any, Any) -> Unit,
) {
    // With no item, only the placeholder is drawn and nothing else in this function runs.
    if (item == null) {
        ReminderPlaceholder()
        return
    }

    // Raised by the swipe box's onDismiss when a reminder swipe is refused, and cleared by either
    // button of the dialog.
    var plusRequired by remember { mutableStateOf(false) }

    Column {
        // The wrapped callbacks below read this state when they run, so they receive the latest
        // item rather than the one captured at composition.
        val currentItem by rememberUpdatedState(item)
        // Invites cannot be swiped; each callback is wrapped so that it is handed the current
        // item.
        if (currentItem.isInvite) {
            InboxRoomPreview(
                currentItem,
                settings,
                { arrangement.invoke(currentItem) },
                { animationSpec.invoke(currentItem) },
                { fadeSpec.invoke(currentItem) },
                currentDay,
                timezone,
                dateFormatter,
            )
        } else {
            // The onDismiss passed here only sets the local flag; the caller's onDismiss runs
            // later, from the dialog's onDispatchRequest.
            SwipeActionsBox(
                item = currentItem,
                spacing = spacing,
                settings = settings,
                typingUsers = typingUsers,
                onDateFormatted = dateFormatter,
                currentDay = currentDay,
                timezone = timezone,
                onClick = onClick,
                arrangement = arrangement,
                actionsDispatch = actionsDispatch,
                canRemind = canRemind,
                content = content,
                onDismiss = { plusRequired = true },
                rows = rows,
                columns = columns,
            )
        }
    }

    if (plusRequired) {
        // The onDispatchRequest action clears the flag and then calls the outer onDismiss, while
        // the trailing lambda only clears the flag.
        PermissionRationaleDialog(
            title = stringResource(R.string.dialog_reminder_plus_required_title),
            description = stringResource(R.string.dialog_reminder_plus_required_description),
            cancel = stringResource(R.string.action_cancel),
            confirm = stringResource(R.string.action_upgrade),
            onDispatchRequest = {
                plusRequired = false
                onDismiss.invoke()
            },
        ) {
            plusRequired = false
        }
    }
}

/**
 * Draws what shows behind a row during a swipe, with the action colour or icon chosen from the
 * swipe direction and the item's unread, pinned, archived and muted flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToDismissRow(
    swipeActions: SwipeToDismissBoxState,
    item: InboxPreview,
    settings: InboxUISettings,
    enabled: Boolean
) {
    // While a swipe is in progress the background keeps showing the values captured before it started.
    val frozenUnread = remember(enabled) { mutableStateOf(item.hasUnread) }

    val currentValue = swipeActions.currentValue
    val targetValue = swipeActions.targetValue
    // While a gesture is heading somewhere, the target wins. For example, current Settled with
    // target StartToEnd gives StartToEnd; once the target returns to Settled, the current value is
    // used.
    val value = when {
        targetValue != SwipeToDismissBoxValue.Settled -> targetValue
        else -> currentValue
    }

    // While enabled, read the values captured when the swipe started instead of the live item.
    val unread by remember(enabled) {
        derivedStateOf { if (enabled) frozenUnread.value else item.hasUnread }
    }

    val frozenPinned = remember(enabled) { mutableStateOf(item.isPinned) }
    val isPinned = item.isPinned
    val isMuted = item.isMuted
    val isArchived = item.isArchived
    // Keying on the live flag as well rebuilds the derived state whenever the item's pinned state
    // changes.
    val pinned by remember(isPinned, enabled) {
        derivedStateOf { if (enabled) frozenPinned.value else item.isPinned }
    }

    val frozenArchived = remember(enabled) { mutableStateOf(isArchived) }
    val archived by remember(isArchived, enabled) {
        derivedStateOf { if (enabled) frozenArchived.value else item.isArchived }
    }

    val frozenMuted = remember(enabled) { mutableStateOf(isMuted) }
    val muted by remember(isMuted, enabled) {
        derivedStateOf { if (enabled) frozenMuted.value else item.isMuted }
    }

    // Uses the same direction-to-preference mapping as confirmValueChange in SwipeActionsBox, so
    // the background matches the action a release would trigger.
    val test = when(value) {
        SwipeToDismissBoxValue.Settled -> BooperDataStore.SwipePreference.DISABLED
        SwipeToDismissBoxValue.StartToEnd -> settings.colorizeNetworkIcons
        SwipeToDismissBoxValue.EndToStart -> settings.proMode
    }

    SwipeActionBackground(
        value,
        targetValue,
        test,
        unread,
        pinned,
        archived,
        muted
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeActionsBox(
    item: InboxPreview,
    spacing: Float,
    settings: InboxUISettings,
    typingUsers: TypingUsers,
    onDateFormatted: (Any) -> Unit,
    currentDay: CurrentDayOfYear,
    timezone: Timezone,
    onClick: (Any) -> Unit,
    arrangement: DispatchingFunction1,
    actionsDispatch: MultiActionLambda,
    canRemind: State<Boolean>,
    content: (Any, Any) -> Unit,
    onDismiss: () -> Unit,
    rows: Int,
    columns: Int,
) {
    // The cast throws if the provided view model is of another type.
    val viewModel = LocalViewModel.current as MergeChatSuggestionsViewModel
    val suggestions by viewModel.suggestions.collectAsState()
    val currentItem by rememberUpdatedState(item)

    val density = LocalDensity.current
    // A swipe must travel 108dp to cross the threshold; at a density of 2.0 that is 216 px.
    val thresholdPx = density.run { 108.dp.toPx() }

    // Keyed on the item id, so a different item starts with fresh dismissed and confirmed flags.
    val isDismissed = remember(item.id) { mutableStateOf(false) }
    val isConfirmed = remember(item.id) { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current
    // Not keyed on the item, so it keeps the last confirmed preference while this composable stays
    // in place.
    val pendingPreference = remember { mutableStateOf<BooperDataStore.SwipePreference?>(null) }

    // Rebuilt when the settings or the item change, so confirmValueChange always reads the current
    // direction mapping.
    val state = remember(settings, item.id) {
        SwipeToDismissBoxState(
            SwipeToDismissBoxValue.Settled,
            density,
            confirmValueChange = { value ->
                val preference = when (value) {
                    SwipeToDismissBoxValue.StartToEnd -> settings.colorizeNetworkIcons
                    SwipeToDismissBoxValue.EndToStart -> settings.proMode
                    SwipeToDismissBoxValue.Settled -> BooperDataStore.SwipePreference.DISABLED
                }
                if (preference == BooperDataStore.SwipePreference.DISABLED) {
                    // A disabled side never settles.
                    false
                } else if (!canRemind.value && preference != BooperDataStore.SwipePreference.ARCHIVE) {
                    // Without reminder rights, any action other than archive opens the upgrade
                    // dialog and the row snaps back.
                    onDismiss()
                    false
                } else {
                    // An accepted swipe records the preference, marks the row confirmed and
                    // reports the item and preference through content.
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    pendingPreference.value = preference
                    isConfirmed.value = true
                    if (preference == BooperDataStore.SwipePreference.ARCHIVE) {
                        // Only archive hides the row, which collapses it through the
                        // AnimatedVisibility below.
                        isDismissed.value = true
                    }
                    content(currentItem, preference)
                    // Returning true lets the box settle dismissed; every other accepted action
                    // returns false, so the row springs back after its action fires.
                    preference == BooperDataStore.SwipePreference.ARCHIVE
                }
            },
            positionalThreshold = { thresholdPx },
        )
    }

    val enabled = !item.isArchived
    val startToEnd = settings.colorizeNetworkIcons
    // A side is swipeable unless it is disabled, or it archives an item that is already archived.
    // For example, with ARCHIVE on the start side and an archived item, swipeRight is false.
    val swipeRight = startToEnd != BooperDataStore.SwipePreference.DISABLED &&
        (startToEnd != BooperDataStore.SwipePreference.ARCHIVE || enabled)
    val endToStart = settings.proMode
    val swipeLeft = endToStart != BooperDataStore.SwipePreference.DISABLED &&
        (endToStart != BooperDataStore.SwipePreference.ARCHIVE || enabled)

    // Recreated whenever progress changes; true while any dismiss direction is active, and it
    // drives the frozen values in the background.
    val isSwiping = remember(state.progress) {
        derivedStateOf { state.dismissDirection != SwipeToDismissBoxValue.Settled }
    }

    // The row appears without animation and collapses upward when dismissed.
    AnimatedVisibility(
        visible = !isDismissed.value,
        enter = EnterTransition.None,
        exit = shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        SwipeToDismissBox(
            state = state,
            backgroundContent = {
                SwipeToDismissRow(
                    swipeActions = state,
                    item = item,
                    settings = settings,
                    enabled = isSwiping.value
                )
            },
            enableDismissFromStartToEnd = swipeRight,
            enableDismissFromEndToStart = swipeLeft,
        ) {
            // InboxRow also receives the confirmation flag and the pending preference, so it can
            // reflect an action that has just been accepted.
            InboxRow(
                item,
                rows,
                columns,
                spacing,
                settings,
                typingUsers,
                currentDay,
                timezone,
                onClick,
                onDateFormatted,
                arrangement,
                actionsDispatch,
                haptic,
                suggestions,
                isConfirmed.value,
                pendingPreference.value,
            )
        }
    }
}
