/*
 * Builds the inbox screen: a scaffold with the top bar and scrolling content, two anchored
 * popovers, a floating button, a chat context-menu overlay, and delete and reminder dialogs.
 * Inbox4ScreenHost resolves the view models through Koin and provides them as composition locals,
 * and Inbox4Screen reads them back and collects their flows as state. Layout callbacks record the
 * toolbar height and the content box's root position and height. Those measurements size and place
 * the popovers and clamp the context menu's vertical offset. Each overlay or dialog is composed
 * only while its flow holds a non-null value or true.
 */
package com.fenlavel.inbox4.ui

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import androidx.activity.compose.BackHandler
import androidx.activity.compose.i_2
import com.fenlavel.conversation.ui.Scrim
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.RemindLaterPreference
import com.fenlavel.datastore.readValue
import com.fenlavel.inbox4.ui.components.InboxPreviewRow
import com.fenlavel.inbox4.ui.components.InboxComponents2
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.InboxContextMenuViewModel
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxEvent
import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel
import com.fenlavel.inbox4.viewmodel.InboxViewModel
import com.fenlavel.inbox4.viewmodel.PopoversViewModel
import com.fenlavel.inbox4.viewmodel.PreviewAction
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import com.fenlavel.theme.Dimens
import com.fenlavel.ui.AnimatedPopup
import dialogs.ContextMenuDialog
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.delay
import locals.LocalChatListViewModel
import locals.LocalDeleteChatDialogViewModel
import locals.LocalInboxContextMenuViewModel
import locals.LocalInboxPagerViewModel
import locals.LocalInboxToolbarViewModel
import locals.LocalInboxViewModel
import locals.LocalPopoversViewModel
import locals.LocalReminderDialogViewModel
import org.koin.androidx.compose.koinViewModel
import scrim.rememberScrimBrush

/**
 * Inbox 4 screen: toolbar, chat list, popovers, the chat context menu overlay
 * and the delete / reminder dialogs. View models are read from composition locals.
 */
@Composable
fun Inbox4Screen() {
    val toolbarViewModel = LocalInboxToolbarViewModel.current
    val contextMenuViewModel = LocalInboxContextMenuViewModel.current
    // A non-null target opens the context-menu overlay below and switches off both back handlers,
    // so Back is not taken by selection or pin editing while the menu is open.
    val contextMenuTarget by contextMenuViewModel.visibleInbox.collectAsState()
    // Any non-null value composes ContextMenuDialog, independently of the overlay target.
    val activeDialog by contextMenuViewModel.refreshState.collectAsState()
    val isFilterPopoverVisible by toolbarViewModel.filterMenuOpenFlow.collectAsState()
    val isOverflowPopoverVisible by toolbarViewModel.spaceMenuOpenFlow.collectAsState()
    val isBottomSheetVisible by toolbarViewModel.searchActiveFlow.collectAsState()
    val compactChatList = BooperPrefKeys.compactMode.readValue()
    val chatListViewModel = LocalChatListViewModel.current
    val currentDate by contextMenuViewModel.dateTimes.collectAsState()
    val timeFormatter by contextMenuViewModel.scrollState.collectAsState()
    val imageStateHolders = contextMenuViewModel.imageStates
    val rowContext = LocalContext.current
    // The first entry of the configuration's locale list is used, and a locale or context change
    // rebuilds the date formatter remembered below.
    val rowLocale = LocalConfiguration.current.locales[0]
    // The chat rows' timestamp label (cb_2.h: time of day, yesterday, weekday or short date).
    @Suppress("UNCHECKED_CAST")
    val dateFormatter = remember(rowLocale, rowContext) { i_2(rowLocale, 9, rowContext) as (Long) -> String }
    val listStyle = chatListViewModel.inboxUISettings.collectAsState().value
    // The map is rebuilt on every recomposition and is looked up by room id when the context-menu
    // preview row is drawn.
    val chatExtras = chatListViewModel.typingUsers.collectAsState().value.toImmutableMap()
    val selectionState = chatListViewModel.selectionFlow.collectAsState().value
    val pinEditingMode by chatListViewModel.pinEditingMode.collectAsState()

    // Exits selection mode only while selection is enabled and no context menu is open; otherwise
    // the callback is disabled and Back falls through.
    BackHandler(selectionState.enabled && contextMenuTarget == null) {
        chatListViewModel.onAction(InboxAction.ExitSelectionMode)
    }
    // Registered after the selection handler, so the back dispatcher gives it precedence when both
    // are enabled.
    BackHandler(pinEditingMode && contextMenuTarget == null) {
        chatListViewModel.onAction(InboxAction.ExitPinEditingMode)
    }

    // Keyed on the flag, so the effect reruns on each change but closes the toolbar menus only
    // when selection mode is entered.
    LaunchedEffect(selectionState.enabled) {
        if (selectionState.enabled) toolbarViewModel.onEvent(InboxEvent.CloseMenus)
    }

    LaunchedEffect(pinEditingMode) {
        if (pinEditingMode) toolbarViewModel.onEvent(InboxEvent.CloseMenus)
    }

    val density = LocalDensity.current
    val spacing = 16.dp
    // The gap is 24dp minus the 16dp spacing, so 8dp; at density 2 it rounds to 16px.
    val anchorGapPx = with(density) { (24.dp - spacing).roundToPx() }
    var listOffset by remember { mutableStateOf(Offset.Zero) }
    // These measurements stay at zero until the first layout callbacks run. On that first pass
    // popoverBottom is coerced up to 0 and the popover height limit is 0dp.
    var contentHeight by remember { mutableIntStateOf(0) }
    var bottomBarTop by remember { mutableIntStateOf(0) }
    var toolbarHeight by remember { mutableIntStateOf(0) }

    // Popovers end just above the bottom bar but never above the toolbar.
    val popoverBottom = (bottomBarTop - anchorGapPx).coerceAtLeast(toolbarHeight)
    // Worked example at density 2: bottomBarTop 1800, toolbar 150 and gap 16 give popoverBottom
    // 1784. The limit is then 1784 minus 150 minus 64 (twice the spacing), which is 1570px, or
    // 785dp; a negative result becomes 0.
    val popoverMaxHeight = with(density) {
        (popoverBottom - toolbarHeight - spacing.roundToPx() * 2).coerceAtLeast(0).toDp()
    }
    // The provider is recreated whenever the popover bottom or the toolbar height changes, so
    // popovers follow the latest measurements.
    val startPopoverPosition = remember(popoverBottom, toolbarHeight) {
        AnchoredPopupPositionProvider(Alignment.Start, popoverBottom)
    }
    val centerPopoverPosition = remember(popoverBottom, toolbarHeight) {
        AnchoredPopupPositionProvider(Alignment.CenterHorizontally, popoverBottom)
    }

    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopBar(Modifier.onSizeChanged { toolbarHeight = it.height }) }
        ) { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize().onGloballyPositioned {
                    // Root coordinates of the content box; its bottom edge is stored as
                    // bottomBarTop and drives the popover bottom above.
                    listOffset = it.positionInRoot()
                    contentHeight = it.size.height
                    bottomBarTop = (listOffset.y + contentHeight).roundToInt()
                }
            ) {
                ScrollableInboxContent(paddingValues, currentComposer, 0)
            }
        }

        // The filter popover is focusable, and dismissing it sends CloseMenus, the same event that
        // flips isFilterPopoverVisible back.
        AnimatedPopup(
            isFilterPopoverVisible,
            startPopoverPosition,
            { toolbarViewModel.onEvent(InboxEvent.CloseMenus) },
            PopupProperties(focusable = true),
            fadeIn(),
            fadeOut(),
            PaddingValues(spacing)
        ) {
            // Height is capped by the measured space between the toolbar and the popover bottom.
            SecondaryFilterRow(Modifier.heightIn(max = popoverMaxHeight)) { toolbarViewModel.onEvent(InboxEvent.FilterSelected(it)) }
        }

        AnimatedPopup(
            isOverflowPopoverVisible,
            centerPopoverPosition,
            { toolbarViewModel.onEvent(InboxEvent.CloseMenus) },
            PopupProperties(focusable = true),
            fadeIn(),
            fadeOut(),
            PaddingValues(spacing)
        ) {
            // The overflow popover is centered horizontally but shares the same bottom edge and
            // height cap as the filter popover.
            menuButton(Modifier.heightIn(max = popoverMaxHeight))
        }

        if (isBottomSheetVisible) {
            InboxComponents2.SpacesFloatingButton(Modifier, currentComposer, 0)
        }

        if (activeDialog != null) {
            ContextMenuDialog()
        }

        // ── Chat context menu overlay ──────────────────────────────────────
        val target = contextMenuTarget
        if (target != null) {
            val pinnedTarget = target.preview.isPinned
            if (imageStateHolders != null) {
                val menuDensity = LocalDensity.current
                val bottomMarginPx = with(menuDensity) { 100.dp.toPx() }
                // The target's y minus the content box's root y gives the menu a position relative
                // to the content box that the offset is applied in.
                val targetY = target.position.y - listOffset.y
                // Starts at 0 and is updated by InboxPreview's height callback. The first clamp
                // ignores the menu's height, and the offset animates again once the height is
                // reported.
                var menuHeight by remember { mutableIntStateOf(0) }
                // A pinned chat shows its pinned item, which is 80dp tall. Any other chat shows one
                // item at ChatItemHeight.
                val previewHeightPx = if (pinnedTarget) {
                    with(menuDensity) { 80.dp.toPx() }
                } else {
                    with(menuDensity) { Dimens.ChatItemHeight.toPx() }
                }
                // Worked example: content 1600px, menu 400px, pinned preview 160px (80dp at
                // density 2) and margin 200px give 840. A target at 1000 is pulled up to 840, and
                // a negative bound clamps the menu to 0.
                val maxMenuY = contentHeight - menuHeight - previewHeightPx - bottomMarginPx
                val menuY = targetY.coerceIn(0f, maxMenuY.coerceAtLeast(0f))
                var menuVisible by remember { mutableStateOf(false) }
                // An animate-as-state value starts at its first target, so the first frame shows
                // no motion and finishedListener fires only after a later clamp change animates.
                val menuOffset by animateIntOffsetAsState(
                    targetValue = IntOffset(0, menuY.roundToInt()),
                    animationSpec = tween(120),
                    label = "contextMenuOffset",
                    finishedListener = { menuVisible = true }
                )

                // Show the menu actions once the preview has moved into place.
                LaunchedEffect(Unit) {
                    // Because the offset does not animate on first composition, this delayed
                    // assignment is what first reveals the actions, matching the 120ms tween.
                    delay(120)
                    menuVisible = true
                }

                // This state and effect live only while a target is non-null; closing the menu
                // drops them, so the next opening starts hidden again.
                Box(modifier = Modifier.fillMaxSize().zIndex(100f)) {
                    // Tapping the dimmed backdrop posts Dismiss, which is expected to clear the
                    // target and remove this overlay.
                    Scrim(
                        brush = rememberScrimBrush(),
                        onClick = { contextMenuViewModel.post(PreviewAction.Dismiss) }
                    )

                    // The preview and the actions move together, because the offset is applied to
                    // the whole column.
                    Column(modifier = Modifier.fillMaxWidth().offset { menuOffset }) {
                        if (pinnedTarget) {
                            BoxWithConstraints(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                // The returned content is invoked with the BoxWithConstraints
                                // scope as its receiver; the offset state passed in is remembered
                                // once and stays at zero here.
                                PinnedItemsBoxContent(
                                    target,
                                    menuDensity,
                                    remember { mutableStateOf(IntOffset.Zero) },
                                    listStyle,
                                    chatExtras,
                                    imageStateHolders
                                )(this)
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = spacing)
                                    .clip(RoundedCornerShape(spacing)),
                                contentAlignment = Alignment.Center
                            ) {
                                // A ChatItemHeight-tall surface sits behind the row, so the
                                // rounded clip shows a filled card. The row's click and
                                // context-menu callbacks are no-ops, so the copy cannot retrigger
                                // the menu.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(Dimens.ChatItemHeight)
                                        .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                                )
                                InboxPreviewRow(
                                    inboxPreview = target.preview,
                                    settings = listStyle,
                                    date = currentDate,
                                    timezone = timeFormatter,
                                    imageStateHolder = imageStateHolders,
                                    dateFormatter = dateFormatter,
                                    onMessageClicked = {},
                                    onContextMenuTriggered = {},
                                    typingUsers = chatExtras[target.preview.roomId]
                                )
                            }
                        }

                        // Enter scales in over 250ms with the custom easing; exit fades and scales
                        // out over 120ms.
                        AnimatedVisibility(
                            visible = menuVisible,
                            enter = scaleIn(
                                animationSpec = tween(
                                    250,
                                    easing = remember {
                                        // Traced values: fraction 0 gives t=-1 and 0, and fraction
                                        // 1 gives 1. Fraction 0.8 gives t=-0.2 and about 1.046, so
                                        // the scale overshoots past full size before settling.
                                        Easing { fraction ->
                                            val tension = 1.70158f
                                            val t = fraction - 1f
                                            t * t * ((tension + 1f) * t + tension) + 1f
                                        }
                                    }
                                )
                            ),
                            exit = fadeOut() + scaleOut(animationSpec = tween(120))
                        ) {
                            // The reported height feeds the maxMenuY clamp above; the second argument is
                            // the menu's reminders gate (Remind me for a chat without a reminder).
                            InboxPreview(target.preview, readValue(RemindLaterPreference), { menuHeight = it }, currentComposer, 0)
                        }
                    }
                }
            }
        }

        // ── Delete chat dialog ─────────────────────────────────────────────
        val chatToDelete by LocalDeleteChatDialogViewModel.current.pendingDelete.collectAsState()
        // The delete dialog stays composed while pendingDelete holds a chat and disappears when it
        // is cleared.
        if (chatToDelete != null) {
            DeleteChatDialog()
        }

        // ── Reminder dialog ────────────────────────────────────────────────
        val reminderDialogViewModel = LocalReminderDialogViewModel.current
        val reminderTarget by reminderDialogViewModel.state.collectAsState()
        // The reminder sheet is shown while the reminder view model's state is non-null.
        if (reminderTarget != null) {
            ReminderBottomSheet()
        }

        val context = LocalContext.current
        // Keyed on Unit, so collection starts once for the screen's lifetime and is not restarted
        // by recomposition; each emitted message becomes a long toast.
        LaunchedEffect(Unit) {
            reminderDialogViewModel.eventFlow.collect { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}

/** Resolves the inbox view models and provides them to [Inbox4Screen]. */
@Composable
fun Inbox4ScreenHost() {
    // Resolved once into a local so that both composition locals below receive the same instance.
    val contextMenuViewModel = koinViewModel<InboxContextMenuViewModel>()
    CompositionLocalProvider(
        LocalInboxToolbarViewModel provides koinViewModel<InboxToolbarViewModel>(),
        LocalInboxViewModel provides koinViewModel<InboxViewModel>(),
        LocalChatListViewModel provides koinViewModel<ChatListViewModel>(),
        LocalInboxContextMenuViewModel provides contextMenuViewModel,
        // The context menu's preview and actions read it as the pager view model.
        LocalInboxPagerViewModel provides contextMenuViewModel,
        LocalPopoversViewModel provides koinViewModel<PopoversViewModel>(),
        LocalDeleteChatDialogViewModel provides koinViewModel<DeleteChatDialogViewModel>(),
        LocalReminderDialogViewModel provides koinViewModel<ReminderDialogViewModel>()
    ) {
        // Every Local*ViewModel that Inbox4Screen and its children read is provided here; calling
        // the screen outside this provider leaves them unresolved.
        Inbox4Screen()
    }
}
