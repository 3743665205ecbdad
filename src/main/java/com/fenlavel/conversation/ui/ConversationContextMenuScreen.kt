/*
 * Places a long-pressed message's context menu over a scrim. It works out where the focused
 * bubble, its reactions row and the action list should sit in the window, animates the bubble
 * there, and hands all shared state to ContextMenuLayout. Vertical placement starts from the
 * bubble's window position at first composition and is clamped between the status bar and the
 * screen bottom when hasBridgeOrRoom is set. Local flags for the overflow menu, emoji menu and
 * dimming are shared with the layout and with dismissMenu, which closes nested menus before the
 * whole menu.
 */
package com.fenlavel.conversation.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import scrim.rememberScrimBrush
import app.bridge.protocols.BridgeSpec
import app.chats.ChatMetaInfo
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates
import com.fenlavel.conversation.ui.components.message.verticalPadding as BubbleTailHeight
import com.fenlavel.conversation.ui.components.message.MessageActionItemHeight
import com.fenlavel.ui.BubbleDefaultPadding as MessageActionsHeaderHeight
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.theme.Dimens
import com.fenlavel.ui.WindowClass
import kotlinx.collections.immutable.ImmutableList
import app.html.spans.RoomMentionHighlighter
import com.fenlavel.conversation.ui.components.message.hasBubbleContent
import com.fenlavel.database.persistent.matrix.members.SenderIdRoomIdPair
import formatting.messageCopyText
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.layout.positionInWindow
import kotlin.math.max

/**
 * Height kept for the reactions row above the bubble; it is also part of the near-top test that
 * snaps the menu to the status bar.
 */
val ContextMenuReactionsHeight = 44.dp

/**
 * Outer and inner padding are each counted twice, top and bottom, in menuHeight: 2 × (8 + 4) =
 * 24dp.
 */
val ContextMenuOuterPadding = 8.dp

val ContextMenuInnerPadding = 4.dp

/**
 * Extra upward shift used only when selectedEvent is true, that is, for an own message with bubble
 * content.
 */
val ContextMenuHighlightOffset = 2.dp

/**
 * Added to the offset correction only when isMenuUp.
 */
val ContextMenuTopInset = 12.dp

/**
 * Insets and heights are recomputed on every recomposition, but the bubble's starting position is
 * captured once, so later moves of the anchor do not shift the menu.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConversationContextMenu(
    hasBridgeOrRoom: Boolean,
    isLocal: Boolean,
    bridgeSpec: BridgeSpec,
    chatMetaInfo: ChatMetaInfo,
    mentionHighlighter: RoomMentionHighlighter?,
    highlightUnreads: Boolean,
    showPronounsInComposer: Boolean,
    roundBubble: Boolean,
    cornerRadius: Float,
    coordinates: BubbleCoordinates,
    bubbleShape: Dp,
    windowClass: WindowClass,
    isMenuUp: Boolean,
    renderedBubbleShape: MessageBubbleShapeType,
    messageEntity: MessageEntity,
    conversationItem: ConversationItem.MessageItem,
    senderLaterSendSettings: SendLaterSettings?,
    isScheduledFailure: Boolean,
    inScheduledQueue: Boolean,
    setContentOverflowExpanded: Function2<*, *, *>,
    reactions: kotlinx.coroutines.flow.StateFlow<*>,
    pollResponses: kotlinx.coroutines.flow.StateFlow<*>,
    timeFormatter: TimeFormatter,
    possibleActions: ImmutableList<*>,
    messageActions: MessageActions,
    getContactStateHolder: Function2<*, *, *>,
    getUploadProgressStateHolder: Function1<*, *>,
    onUrlClicked: Function1<*, *>,
    moveMessage: (Boolean) -> Unit,
    revealMenus: (Boolean) -> Unit,
    openContactInfo: Function1<*, *>,
    composerState: SenderIdRoomIdPair,
    jumpToBottom: () -> Unit
) {
    val isMenuOpen = remember { mutableStateOf(false) }
    val openContentOverflowMenu = remember { mutableStateOf(false) }

    val openEmojiMenu = remember { mutableStateOf(false) }
    // Starts as the passed message pair and is handed to the layout; focusedEntity is re-read from
    // it on each recomposition.
    val focusedMessage = remember { mutableStateOf(messageEntity to conversationItem) }
    val focusedEntity = focusedMessage.value.first
    // Keyed on focusedEntity, so the derived flag is rebuilt whenever focus moves to another
    // message.
    val selectedEvent = remember(focusedEntity) {
        derivedStateOf { focusedEntity.isSentByMe && focusedEntity.hasBubbleContent() }
    }
    val isDimmed = remember { mutableStateOf(false) }
    // Keyed only on mentionHighlighter, so the field is seeded once from the focused message's
    // copy text with the cursor at the end. For "hi", the selection is 2..2; a null copy text
    // gives an empty field.
    val emojiSearch = remember(mentionHighlighter) {
        val text = messageCopyText(focusedEntity, mentionHighlighter) ?: ""
        mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
    }
    val inlineEmojis = remember { mutableStateOf<Any?>(null) }

    // Dimmed mode uses the surface colour at half alpha; otherwise the remembered scrim brush is
    // used.
    var changeDrawable: Brush =
        if (isDimmed.value) {
            SolidColor(
                MaterialTheme.colorScheme.surface
                    .copy(alpha = 0.5f)
            )
        } else {
            rememberScrimBrush()
        }
    // Only a solid colour can be tweened, so the dimmed colour goes through animateColorAsState
    // while the scrim brush is applied as is.
    if (changeDrawable is SolidColor) {
        changeDrawable = SolidColor(animateColorAsState(changeDrawable.value, label = "brushColor").value)
    }

    // A tap on the overlay goes through dismissMenu, so it closes nested menus one at a time
    // before closing the whole menu.
    BlueOverlay(cornerRadius, changeDrawable, !isDimmed.value, hasBridgeOrRoom) {
        dismissMenu(openContentOverflowMenu, openEmojiMenu, revealMenus, moveMessage)
    }

    val localDensity = LocalDensity.current
    val statusBarTop = WindowInsets.statusBars.getTop(localDensity)
    val navigationBarBottom = WindowInsets.navigationBars.getBottom(localDensity)
    val imeBottom = WindowInsets.ime.getBottom(localDensity)
    // Remembered without a key: this is the bubble's window position at first composition and is
    // never refreshed.
    val initialOffset = remember { coordinates.coordinates.positionInWindow() }

    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val screenHeight = with(localDensity) { screenHeightDp.dp.toPx() }
    val topInset = statusBarTop.toFloat()
    val reactionsHeight = with(localDensity) { ContextMenuReactionsHeight.toPx() }
    val bottomInset = with(localDensity) { 10.dp.toPx() } + navigationBarBottom
    // Grows linearly with the number of possible actions; with four actions it is four item
    // heights.
    val actionsHeight = with(localDensity) { MessageActionItemHeight.toPx() } * possibleActions.size
    val actionsBlockHeight = with(localDensity) { MessageActionsHeaderHeight.toPx() } + actionsHeight
    val menuBorderWidth = 2.dp
    // Despite its name, this sums two divider thicknesses plus the header and all action items.
    val dividersHeight = with(localDensity) { Dimens.dividerThickness.toPx() } * 2 + actionsBlockHeight
    // Adds 24dp of padding to the block above to give the full action menu height.
    val menuHeight =
        with(localDensity) { (ContextMenuOuterPadding + ContextMenuInnerPadding).toPx() } * 2 + dividersHeight
    val reactionsSpacing = 18.dp
    // The bottom limit adds the status-bar height to the configured screen height.
    val maxBottom = screenHeight + topInset

    // Non-default bubble shapes reserve BubbleTailHeight below the bubble; the default shape
    // reserves nothing.
    val bubbleContentPadding: Dp =
        if (renderedBubbleShape != MessageBubbleShapeType.DEFAULT) {
            BubbleTailHeight
        } else {
            0.dp
        }

    val bubbleHeight = coordinates.size.height
    // Bubble height gets 10% headroom on top of the reactions row and the menu itself.
    val contentHeight =
        (with(localDensity) { bubbleContentPadding.roundToPx() } + bubbleHeight) * 1.1f + reactionsHeight + menuHeight
    // Adds the 18dp reactions spacing and the 2dp border. At density 2.5, with a 200px bubble,
    // 110px reactions and a 500px menu, contentHeight is 220 + 110 + 500 = 830, and totalHeight is
    // 830 + 45 + 5 = 880.
    val totalHeight =
        with(localDensity) { reactionsSpacing.toPx() + menuBorderWidth.toPx() } + contentHeight
    val menuTopInset = if (isMenuUp) ContextMenuTopInset else 0.dp

    // These offsets stay at zero until the layout writes measured values; they feed
    // offsetCorrection.
    val relativeOffset = remember { mutableStateOf(0.dp) }
    val isContentMeasured = remember { mutableStateOf(false) }
    val contentOverflowRelativeOffset = remember { mutableStateOf(0.dp) }

    // Keyed on both offsets, so a new derived state is created whenever either one changes.
    val offsetCorrection = remember(contentOverflowRelativeOffset.value, relativeOffset.value) {
        derivedStateOf {
            with(localDensity) {
                (relativeOffset.value + contentOverflowRelativeOffset.value + menuTopInset).toPx()
            }
        }
    }

    val highlightOffset = if (selectedEvent.value) ContextMenuHighlightOffset else 0.dp
    val highlightOffsetPx = with(localDensity) { highlightOffset.toPx() }
    // Where the bubble would start if it stayed in place, lifted by the measured corrections and
    // the highlight shift.
    val anchoredOffset = initialOffset.y - offsetCorrection.value - highlightOffsetPx
    val bottomMargin = with(localDensity) { 50.dp.toPx() }
    // Keep the menu below the status bar and, when it would run past the screen bottom, pull it up.
    val clampedOffset = max(
        when {
            // Bubbles close to the top snap to the status bar. For example, with topInset 60,
            // reactions 110 and bottomInset 73, any y below 243 becomes 60.
            initialOffset.y < topInset + reactionsHeight + bottomInset -> topInset
            // With maxBottom 2460, anchored 1800, total 880 and bottomInset 73, the sum 2753
            // overflows, so the offset becomes 2460 − 880 − 73 − 125 = 1382. The 16dp floor then
            // keeps the result at least 40px at density 2.5.
            anchoredOffset + totalHeight + bottomInset > maxBottom ->
                maxBottom - totalHeight - bottomInset - bottomMargin

            else -> anchoredOffset
        },
        with(localDensity) { 16.dp.toPx() },
    )
    // Without hasBridgeOrRoom, the clamp is ignored and the bubble targets its anchored position.
    val targetOffset = if (hasBridgeOrRoom) clampedOffset else anchoredOffset

    // Remembered per hasBridgeOrRoom; when the offset animation ends, the menus are revealed only
    // if that flag is set.
    @Suppress("UNCHECKED_CAST")
    val offsetFinishedListener = remember(hasBridgeOrRoom) {
        { _: Float -> if (hasBridgeOrRoom) revealMenus(true) }
    }
    // The first composition starts at the target with no animation; only later target changes play
    // the 120ms tween.
    val animatedOffset = animateFloatAsState(
        targetValue = targetOffset,
        animationSpec = tween(durationMillis = 120),
        label = "offset",
        finishedListener = offsetFinishedListener,
    )

    val scrollState = rememberScrollState()
    // Each animated frame pins the scroll to its end, so the content stays bottom-aligned while
    // moving.
    LaunchedEffect(animatedOffset.value) {
        scrollState.scrollTo(scrollState.maxValue)
    }

    val isImeVisible = WindowInsets.isImeVisible
    // Also keyed on the IME height, so the scroll follows keyboard resizing as well as showing;
    // hiding the keyboard does nothing.
    LaunchedEffect(isImeVisible, WindowInsets.ime.getBottom(localDensity)) {
        if (isImeVisible) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    // Runs once on entry and uses the first composition's values: moveMessage learns whether the
    // clamp moved the bubble, then the menus are revealed.
    LaunchedEffect(Unit) {
        moveMessage(clampedOffset != anchoredOffset)
        revealMenus(true)
    }

    // Group chats use compact item spacing; other chats use regular spacing.
    val itemSpacing = if (chatMetaInfo.isGroupChat) Dimens.compactSpacing else Dimens.regularSpacing
    val interactionSource = remember { MutableInteractionSource() }
    val overlayColor = androidx.compose.ui.graphics.Color.White

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ContextMenuLayout(
            localDensity,
            itemSpacing,
            isDimmed,
            cornerRadius,
            scrollState,
            revealMenus,
            moveMessage,
            emojiSearch,
            focusedEntity,
            mentionHighlighter,
            messageActions,
            imeBottom,
            isMenuOpen,
            composerState,
            messageEntity,
            coordinates,
            overlayColor,
            interactionSource,
            openContentOverflowMenu,
            openEmojiMenu,
            bridgeSpec,
            highlightOffset,
            bubbleContentPadding,
            menuBorderWidth,
            reactionsSpacing,
            animatedOffset,
            chatMetaInfo,
            relativeOffset,
            isScheduledFailure,
            reactions,
            pollResponses,
            windowClass,
            getContactStateHolder,
            highlightUnreads,
            getUploadProgressStateHolder,
            bubbleShape,
            timeFormatter,
            isContentMeasured,
            contentOverflowRelativeOffset,
            renderedBubbleShape,
            selectedEvent,
            conversationItem,
            inScheduledQueue,
            setContentOverflowExpanded,
            inlineEmojis,
            openContactInfo,
            showPronounsInComposer,
            senderLaterSendSettings,
            possibleActions,
            jumpToBottom,
            roundBubble,
            focusedMessage,
        )
    }
}

// Closes the innermost open menu first; only when none is open the whole context menu is dismissed.
fun dismissMenu(
    isContentOverflowMenuOpen: MutableState<Boolean>,
    isEmojiMenuOpen: MutableState<Boolean>,
    revealMenus: (Boolean) -> Unit,
    moveMessage: (Boolean) -> Unit,
) {
    // The overflow menu has priority over the emoji menu, and each call closes at most one of
    // them.
    if (isContentOverflowMenuOpen.value) {
        isContentOverflowMenuOpen.value = false
        return
    }
    if (isEmojiMenuOpen.value) {
        isEmojiMenuOpen.value = false
        return
    }
    // Reached only with both nested menus closed: menus are hidden first, then the message is told
    // to move back.
    revealMenus(false)
    moveMessage(false)
}
