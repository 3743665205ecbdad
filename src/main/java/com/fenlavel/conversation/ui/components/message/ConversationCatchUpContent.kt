/*
 * Draws the conversation list inside a box and layers overlays over it, driven by shared
 * MutableState holders that the caller also owns. A non-null datePickerRequest builds an initial
 * date, a saved picker state and day markers, and hands them with select and dismiss callbacks to
 * xg_2.b. A non-null receiptsMenuAnchor places ReceiptsContextMenu next to a message bubble,
 * relative to menuContainerBounds. A fast-scroll indicator sits at the top, and an animated
 * jump-to-latest button sits at the bottom end. While the items state is CatchingUp, the code
 * scrolls to the target whenever paging load state changes and tells the view model that catch-up
 * started.
 */
package com.fenlavel.conversation.ui.components.message

import android.content.Context
import androidx.activity.compose.p_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s1_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.d2_2
import androidx.compose.material.SwipeableState
import androidx.compose.material3.af_2
import androidx.compose.material3.z9_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.fenlavel.chat.booper.core.work.WorkScheduler
import com.fenlavel.chat.booper.onboarding.login.view.LoginViewCallbacks
import com.fenlavel.chat.booper.settings.SettingsStateCallbacks
import com.fenlavel.compose.FastScrollIndicator
import com.fenlavel.conversation.ui.ComposerController
import com.fenlavel.conversation.ui.ConversationScreenState
import com.fenlavel.conversation.ui.ConversationUiCallbacks
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemsController
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemsSnapshot
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ItemsStateHolder
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.PaginationState
import com.fenlavel.ui.UiPreferences
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.xg_2
import display.DisplayConfig
import formatting.FormattingConfig
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.roundToInt
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope

/**
 * Most parameters go straight to ConversationListContent. The ones read here are the catch-up
 * state, the paging items, the target ids, the overlay state holders and the jump-button inputs.
 */
@Composable
fun BoxScope.ConversationCatchUpContent(
    lazyPagingItems: LazyPagingItems<*>?,
    itemsState: ConversationItemsState,
    targetEventId: String?,
    targetIndex: Int?,
    viewModel: ConversationViewModel,
    listState: LazyListState,
    onAction: (Any?) -> Unit,
    context: Context,
    itemsStateHolder: ItemsStateHolder,
    newMessageCount: Int,
    isSelecting: Boolean,
    isSearching: Boolean,
    swipeableState: SwipeableState<*>,
    contentPadding: s1_2,
    isGroupChat: Boolean,
    paginationState: PaginationState,
    animateScroll: Boolean,
    displayConfig: DisplayConfig,
    focusedMessage: ConversationItem.Message?,
    focusedIndex: Int?,
    unreadIndex: Int,
    onMessageClick: (Any?) -> Unit,
    screenState: ConversationScreenState,
    showAvatars: Boolean,
    showTimestamps: Boolean,
    isEncrypted: Boolean,
    itemsController: ItemsController,
    firstVisibleOffset: Int,
    headerState: State<*>,
    snapshot: ItemsSnapshot,
    highlightIndex: Int?,
    replyMessage: ConversationItem.Message?,
    isReadOnly: Boolean,
    composerController: ComposerController,
    onReply: (Any?) -> Unit,
    uiCallbacks: ConversationUiCallbacks,
    onLoadMore: () -> Unit,
    messageContent: (Any?, Any?, Any?) -> Unit,
    onReact: (Any?) -> Unit,
    onEdit: (Any?) -> Unit,
    onDelete: (Any?) -> Unit,
    messageActions: MessageActions,
    onForward: (Any?) -> Unit,
    onCopy: (Any?) -> Unit,
    onOpenLink: (Any?) -> Unit,
    onOpenMedia: (Any?) -> Unit,
    onLongPress: (Any?, Any?, Any?, Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    formattingConfig: FormattingConfig,
    lastReadTimestamp: Long,
    firstUnreadTimestamp: Long,
    onMemberAction: (Any?, Any?) -> Unit,
    uiPreferences: UiPreferences,
    workScheduler: WorkScheduler,
    isLowDataMode: Boolean,
    currentTime: Long,
    density: Density,
    showScrollIndicator: Boolean,
    onScrollToBottom: () -> Unit,
    isTablet: Boolean,
    listHeight: j1_2,
    menuContainerBounds: MutableState<Rect?>,
    selectedItemState: MutableState<*>,
    receiptsMenuAnchor: MutableState<ReceiptsMenuAnchor?>,
    datePickerRequest: MutableState<DatePickerRequest?>,
    scope: CoroutineScope,
    jumpTargetIndex: Int?,
    jumpButtonStyle: Int,
){
    val isCatchingUp = itemsState is ConversationItemsState.CatchingUp
    // The effect restarts when the paging load state changes or when a different CatchingUp
    // instance arrives. For any other items state the second key is null, so moving between
    // non-catch-up states restarts it only through load state.
    LaunchedEffect(lazyPagingItems?.loadState, itemsState as? ConversationItemsState.CatchingUp) {
        scrollToTarget(lazyPagingItems, targetEventId, targetIndex, itemsState)
    }
    e1_2.a(0f) {
        // The overlays below are emitted after this call, so in the BoxScope they draw on top of
        // the list.
        ConversationListContent(
            listState, targetEventId, swipeableState, contentPadding, isGroupChat, itemsState, lazyPagingItems,
            paginationState, animateScroll, displayConfig, focusedMessage, focusedIndex, onAction, unreadIndex,
            onMessageClick, context, itemsStateHolder, screenState, showAvatars, showTimestamps, isEncrypted,
            itemsController, firstVisibleOffset, headerState, snapshot, highlightIndex, replyMessage, isReadOnly,
            composerController, onReply, viewModel, uiCallbacks, onLoadMore, messageContent, onReact, onEdit,
            onDelete, messageActions, onForward, onCopy, onOpenLink, onOpenMedia, onLongPress, onRetry,
            formattingConfig, lastReadTimestamp, firstUnreadTimestamp, onMemberAction, uiPreferences, workScheduler,
            isLowDataMode, currentTime, density, showScrollIndicator, onScrollToBottom, isTablet, listHeight,
            menuContainerBounds, selectedItemState, receiptsMenuAnchor, datePickerRequest
        )
    }
    // The effect sits inside the branch. If catch-up ends and starts again, the branch leaves and
    // re-enters composition, and onCatchUpStarted fires again.
    if (isCatchingUp) {
        LaunchedEffect(Unit) {
            viewModel.onCatchUpStarted()
        }
    }
    // The flag starts false and flips only after the first composition. The jump button's
    // visibility therefore goes from false to true, which lets AnimatedVisibility run its enter
    // slide instead of simply appearing.
    val jumpButtonReady = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        jumpButtonReady.value = true
    }
    val request = datePickerRequest.value
    if (request != null) {
        // The initial timestamp can be null, and then the initial date is null too.
        val initialTimestamp = request.initialTimestamp
        @Suppress("UNCHECKED_CAST")
        val pickerState = rememberSaveable(init = z9_2(13)) as MutableState<af_2>
        // The map starts empty until loadDayMarkers fills it, so the first frames show no markers.
        val dayMarkers = remember { mutableStateOf(persistentMapOf<Any?, Any?>()) }
        // The Unit key runs the load once each time this branch enters composition. A new request
        // after a dismissal loads again.
        LaunchedEffect(Unit) {
            loadDayMarkers(scope, itemsController, dayMarkers, pickerState)
        }
        // Shifts the timestamp by the local zone offset so the picker shows the local calendar day
        val initialDate = remember(initialTimestamp) {
            if (initialTimestamp != null) {
                // The offset is taken at that instant, so the daylight-saving rule in force on
                // that date applies, not today's.
                val offset = ZoneId.systemDefault().rules.getOffset(Instant.ofEpochMilli(initialTimestamp))
                val millisPerSecond = 1000L
                // Example: 1_000_000_000_500 ms at +02:00 becomes a local time two hours later.
                // Reading it back as UTC gives 1_000_007_200 s, or 1_000_007_200_000 ms. The
                // sub-second part is dropped by toEpochSecond.
                LocalDateTime.ofEpochSecond(
                    initialTimestamp / millisPerSecond,
                    (initialTimestamp % millisPerSecond).toInt() * 1000,
                    offset
                ).toEpochSecond(ZoneOffset.UTC) * millisPerSecond
            } else {
                null
            }
        }
        // The select handler is rebuilt only when itemsController changes, and it also receives
        // the request holder.
        val onDateSelected = remember(itemsController) { DatePickerActions(itemsController, 0, datePickerRequest) }
        // The dismiss callback receives the same datePickerRequest holder whose non-null value
        // opened this branch.
        val onDismissDatePicker = remember { SettingsStateCallbacks(datePickerRequest, 2) }
        xg_2.b(onDateSelected, onDismissDatePicker, initialDate, pickerState.value, dayMarkers.value)
    }
    val anchor = receiptsMenuAnchor.value
    if (anchor != null) {
        val bounds = anchor.bounds
        val receipts = anchor.receipts
        val alignToEnd = anchor.alignToEnd
        // y is measured from the container's bottom edge. Example: bubble top 400 with container
        // bottom 1000 gives -600. If the container bounds are unknown, the bubble's own bottom is
        // used, giving minus its height.
        val y = bounds.top - (menuContainerBounds.value?.bottom ?: bounds.bottom)
        val x: Float
        val containerX: Float
        // The physical edge depends on direction. End means right in left-to-right and left in
        // right-to-left, so either aligning to end in left-to-right or aligning to start in
        // right-to-left picks the right edge.
        if (alignToEnd != (LocalLayoutDirection.current == LayoutDirection.Rtl)) {
            x = bounds.right
            // Example: bubble right 900 and container right 1080 give an x offset of -180. Without
            // container bounds the edge is 0, so x stays absolute.
            containerX = menuContainerBounds.value?.right ?: 0f
        } else {
            x = bounds.left
            containerX = menuContainerBounds.value?.left ?: 0f
        }
        // Both offsets are rounded to the nearest whole pixel.
        val offset = IntOffset((x - containerX).roundToInt(), y.roundToInt())
        // The select wrapper is rebuilt only when onMemberAction changes. The dismiss callback
        // receives the anchor holder that opened this menu.
        val onSelect = remember(onMemberAction) { MemberSelectAction(onMemberAction, 1) }
        val onDismissMenu = remember { LoginViewCallbacks(receiptsMenuAnchor, 1) }
        // The alignment matches the edge chosen above, BottomEnd or BottomStart, so the offset is
        // applied from that same corner.
        ReceiptsContextMenu(
            receipts,
            onSelect,
            onDismissMenu,
            if (alignToEnd) Alignment.BottomEnd else Alignment.BottomStart,
            offset,
            null
        )
    }
    // The label provider is rebuilt only when one of its three inputs changes.
    val indicatorLabel = remember(onAction, context, itemsStateHolder) {
        d2_2(onAction, 5, context, itemsStateHolder)
    }
    // The indicator content also receives the datePickerRequest holder, the same state that opens
    // the date overlay above.
    FastScrollIndicator(
        listState,
        indicatorLabel,
        { ScrollIndicatorContent(showScrollIndicator, listState, onAction, datePickerRequest) },
        Modifier.align(Alignment.TopCenter),
        null,
        1500L
    )
    // All five conditions must hold. Example: three new messages while searching keeps the button
    // hidden, and outside CatchingUp it never shows.
    val showJumpButton = newMessageCount > 0 && jumpButtonReady.value && !isSelecting && !isSearching && isCatchingUp
    AnimatedVisibility(
        visible = showJumpButton,
        modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
        enter = slideInVertically(initialOffsetY = p_2(12)),
        exit = slideOutVertically(targetOffsetY = p_2(12)),
    ) {
        // The button gets the same scope, controller and list state as the rest of the screen,
        // plus the new-message count and jump target from the caller.
        JumpToLatestButton(
            scope, animateScroll, itemsController, jumpTargetIndex, listState, jumpButtonStyle, newMessageCount
        )
    }
}
