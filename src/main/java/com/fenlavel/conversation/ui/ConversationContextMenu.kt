/*
 * Shows a full-screen overlay for one long-pressed message: an enlarged copy of the bubble, its
 * day and time, quick reactions, a reaction list and the action menu, or an edit overlay in place
 * of all of these. The vertical position of the copy is computed from the message's original
 * coordinates, the window and inset heights and the stacked height of everything below it. That
 * position is then animated. The caller is told through moveMessage(true) on entry, and through
 * revealMenus(true) when the move ends or when no move is needed. The emoji picker, reaction list
 * and edit mode are local flags that several children read and change. dismissMenus closes them
 * innermost-first.
 */
package com.fenlavel.conversation.ui

import android.text.Spanned
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import chatfeatures.ChatFeature
import chatfeatures.DefaultChatFeature
import chatfeatures.Feature
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.ui.components.fsv.MessageCoordinates
import com.fenlavel.conversation.ui.components.message.ConversationMessage
import com.fenlavel.conversation.ui.components.message.MenuItemHeight
import com.fenlavel.conversation.ui.components.message.MessageActions
import com.fenlavel.conversation.ui.components.message.MessageContextMenu
import com.fenlavel.conversation.ui.components.message.MessageContextMenuActions
import com.fenlavel.conversation.ui.components.message.ReactionsHeight
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.DateFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReactionsViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.UploadProgressState
import com.fenlavel.conversation.ui.components.message.getRemainingEditionTime
import com.fenlavel.conversation.ui.components.message.isBubbleless
import com.fenlavel.conversation.ui.components.message.isSingleEmoji
import com.fenlavel.database.persistent.messages.Message2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.theme.BeeperDimens
import com.fenlavel.theme.beepertheme.secondaryTextColor
import com.fenlavel.ui.ContextMenuVerticalPadding
import com.fenlavel.ui.SpringReveal
import com.fenlavel.ui.TransformOriginEnd
import com.fenlavel.ui.TransformOriginStart
import com.fenlavel.ui.TransformOriginTopStart
import com.fenlavel.ui.WindowBreakpoints
import com.fenlavel.ui.WindowClass
import datetime.formatDay
import datetime.formatTime
import insets.imeAware
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import modifiers.animatedAlpha
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import settings.ChatSettings
import timber.log.Timber
import typography.compact
import typography.emphasized
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.max

/**
 * Space reserved above the enlarged message, in the height estimate used to decide whether the
 * message must be moved.
 */
val MenuTopPadding = 44.dp

/**
 * Paired with SmallPadding around each menu block in the height estimate; 8dp + 4dp, counted
 * twice, adds 24dp.
 */
val MediumPadding = 8.dp

/**
 * Added to MediumPadding and counted twice in menusHeight.
 */
val SmallPadding = 4.dp

/**
 * Extra height and upward shift used only when the bubble is drawn with a stroke. It is also the
 * most the avatar-side start padding shrinks at full animation progress.
 */
val StrokeOffsetDp = 2.dp

/**
 * Added to the reaction-height change only for the latest message, so its upward shift is larger
 * by this much in either direction.
 */
val ReactionExtraPadding = 12.dp

/**
 * Takes the screen position and size of the long-pressed message from coordinates. started,
 * animationProgress and showMenuItems come from the caller and drive the move, the fades and the
 * menu reveal. Calls back through moveMessage and revealMenus to start and end the move.
 * possibleActions sets both the menu entries and the menu height used in positioning. permissions
 * and the chat feature's Reactions entry decide whether quick reactions appear.
 */
@Suppress("CyclomaticComplexMethod")
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConversationContextMenu(
    started: Boolean,
    isUnifiedDm: Boolean = false,
    chatFeature: ChatFeature,
    chatSettings: ChatSettings,
    showMenuItems: Boolean,
    animationProgress: Float,
    coordinates: MessageCoordinates,
    mediaMaxWidth: Dp?,
    windowClass: WindowClass,
    isLatest: Boolean,
    message: Message2,
    dateFormatter: DateFormatter,
    possibleActions: ImmutableList<MessageContextMenuActions>,
    messageActions: MessageActions,
    getContactStateHolder: (String) -> ContactsStateHolder,
    getUploadProgressStateHolder: (String) -> UploadProgressState,
    onUrlClicked: (String) -> Boolean,
    moveMessage: (Boolean) -> Unit,
    revealMenus: (Boolean) -> Unit,
    openContactInfo: (String) -> Unit,
    permissions: ChatPermissions,
) {
    // Read only by the edit overlay; nothing else in this composable sets it.
    val keyboardIsShowing = remember { mutableStateOf(false) }
    // Ticks every second while the message can still be edited
    val remainingEditionTime = flow<Long?> {
        // A message with no edit window at first composition gives a flow that completes at once,
        // so the collected value stays at the initial null.
        if (getRemainingEditionTime(message) == null) {
            return@flow
        }
        // The loop has no exit of its own; it stops only when collection is cancelled as the
        // composable leaves composition.
        while (true) {
            delay(1000L)
            val remainingTime = getRemainingEditionTime(message)
            Timber.d("Remaining time to edit: $remainingTime")
            emit(remainingTime)
        }
    }.collectAsState(getRemainingEditionTime(message))
    // Only an exact 0L counts as expired; null, meaning no edit window, does not, so the confirm
    // action below still submits.
    val editionTimeExpired = remainingEditionTime.value == 0L
    val isEmojiPickerExpanded = remember { mutableStateOf(false) }
    val reactionListOpened = remember { mutableStateOf(false) }
    // Seeded once from message; the remember has no key, so a new message argument does not
    // replace it.
    var displayedMessage by remember { mutableStateOf(message) }
    // Only outgoing messages drawn with a bubble get the stroke; it shifts the layout by
    // StrokeOffsetDp and is passed to ContextMenuMessageText.
    val displayMessageWithStroke by remember(displayedMessage) {
        derivedStateOf { displayedMessage.isOutgoing && !isBubbleless(displayedMessage) }
    }
    val editionMode = remember { mutableStateOf(false) }
    // Created once with the cursor at the end of the text, e.g. "hi" gives TextRange(2); an absent
    // editable text gives an empty field.
    val editionContent = remember {
        val text = displayedMessage.editableText?.text ?: ""
        mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    }
    // Shared with ContextMenuMessageText; set back to null after an edit is sent so that the text
    // is rendered again.
    val renderedMessage = remember { mutableStateOf<Spanned?>(null) }

    // Closes the innermost open panel first, then the whole menu
    fun dismissMenus() {
        if (isEmojiPickerExpanded.value) {
            isEmojiPickerExpanded.value = false
        } else if (reactionListOpened.value) {
            reactionListOpened.value = false
        } else {
            revealMenus(false)
            moveMessage(false)
        }
    }

    // Edit mode uses a half-transparent surface color. Otherwise the feature's bubble brush is
    // used for unified DMs and the default one for the rest.
    var brush: Brush = if (editionMode.value) {
        SolidColor(MaterialTheme.colorScheme.surface.copy(alpha = 0.5f))
    } else if (isUnifiedDm) {
        chatFeature.bubbleBrush()
    } else {
        DefaultChatFeature.bubbleBrush()
    }
    // Only solid colors can be animated here, so a change between two solid brushes fades; any
    // other brush changes at once.
    if (brush is SolidColor) {
        brush = SolidColor(animateColorAsState(brush.value, label = "brushColor").value)
    }
    // The overlay is told to treat taps as dismissal except in edit mode; a tap runs dismissMenus,
    // so an open panel closes before the menu does.
    BlueOverlay(animationProgress, brush, !editionMode.value, started) {
        dismissMenus()
    }

    val density = LocalDensity.current
    // All three insets are in pixels and are mixed with the pixel values below.
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    val navigationBarHeight = WindowInsets.navigationBars.getBottom(density)
    val imeBottom = WindowInsets.ime.getBottom(density)
    // Taken once, so the anchor stays where the message was at long-press even if its coordinates
    // later change.
    val initialOffset = remember { coordinates.position }
    // Equal to bubbleScale at full progress, 1 + 0.1 × 1, so size estimates use the final scaled
    // height.
    val scaleFactor = 1.1f
    val timeTopPadding = 2.dp
    val timeHeight = 18.dp

    // The configuration height is in dp and converted to px; adding the status bar gives the
    // window height used as the bottom limit.
    val screenHeight = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    val windowHeight = screenHeight + statusBarHeight
    val topPadding = with(density) { MenuTopPadding.toPx() }
    val bottomPadding = with(density) { 10.dp.toPx() } + navigationBarHeight
    // One MenuItemHeight per action; three actions give three times that height in px.
    val menuItemsHeight = with(density) { MenuItemHeight.toPx() } * possibleActions.size
    val reactionsAndMenuHeight = with(density) { ReactionsHeight.toPx() } + menuItemsHeight
    val menuHeight = with(density) { ContextMenuVerticalPadding.toPx() } * 2 + reactionsAndMenuHeight
    val menusHeight = with(density) { (MediumPadding + SmallPadding).toPx() } * 2 + menuHeight
    // Stacks the scaled message, the top padding and the menus. For example, a 200px message at
    // density 2 adds 220px + 88px of top padding to menusHeight.
    val contentHeight = coordinates.size.height * scaleFactor + topPadding + menusHeight
    // Adds the time row and its top gap, giving the full height that must fit between yTop and the
    // bottom padding.
    val totalHeight = with(density) { timeHeight.toPx() } + with(density) { timeTopPadding.toPx() } + contentHeight
    // Only the latest message gets the extra reaction padding.
    val reactionExtraPadding = if (isLatest) ReactionExtraPadding else 0.dp

    var reactionAddedHeight by remember { mutableStateOf(0.dp) }
    var hasSetInitialReactionHeight by remember { mutableStateOf(false) }
    var initialReactionHeight by remember { mutableStateOf(0.dp) }
    // Turns the change in reaction-row height since its first report into a pixel shift. With an
    // initial height of 0dp, growth to 24dp on the latest message gives 24 + 12 = 36dp. Shrinking
    // back from 24dp to 0dp gives −36dp. No change gives 0.
    val reactionOffset by remember(initialReactionHeight, reactionAddedHeight) {
        derivedStateOf {
            val difference = reactionAddedHeight - initialReactionHeight
            if (difference > 0.dp) {
                with(density) { (difference + reactionExtraPadding).toPx() }
            } else if (difference < 0.dp) {
                with(density) { (difference - reactionExtraPadding).toPx() }
            } else {
                0f
            }
        }
    }

    val strokeOffsetDp = if (displayMessageWithStroke) StrokeOffsetDp else 0.dp
    val strokeOffset = with(density) { strokeOffsetDp.toPx() }
    // Starting point for the copy: the original y below the status bar, raised by reaction growth
    // and, for stroked bubbles, by the stroke width.
    val yTop = initialOffset.y - statusBarHeight - reactionOffset - strokeOffset
    val bottomMargin = with(density) { 50.dp.toPx() }
    var offsetInWindow = statusBarHeight.toFloat()
    // A message already within topPadding + status bar + bottomPadding of the top keeps the
    // status-bar offset. Otherwise it stays at yTop if everything fits, or is lifted so the bottom
    // clears the padding and a further 50dp margin. Example with window 2000, total 900, bottom
    // padding 100, yTop 1200 and a 100px margin: 1200 + 900 + 100 > 2000, so the offset becomes
    // 2000 − 900 − 100 − 100 = 900.
    if (!(initialOffset.y < topPadding + offsetInWindow + bottomPadding)) {
        offsetInWindow = if (yTop + totalHeight + bottomPadding > windowHeight) {
            windowHeight - totalHeight - bottomPadding - bottomMargin
        } else {
            yTop
        }
    }
    // Clamps to at least 16dp, so content taller than the window cannot give a negative or
    // near-zero offset.
    val offsetToApplyInWindow = max(offsetInWindow, with(density) { 16.dp.toPx() })
    // Before started is true the target is yTop, the original place. Once started, the offset
    // slides over 120ms to the computed position. The menus are revealed when that animation ends.
    val offsetToApply = animateFloatAsState(
        targetValue = if (started) offsetToApplyInWindow else yTop,
        animationSpec = tween(120),
        label = "offset",
    ) {
        if (started) {
            revealMenus(true)
        }
    }
    val scrollState = rememberScrollState()
    // Each new offset value starts a 120ms scroll back to the top, so the moving content is not
    // left scrolled away.
    LaunchedEffect(offsetToApply.value) {
        scrollState.animateScrollTo(0, tween(120))
    }
    val isImeVisible = WindowInsets.isImeVisible
    // Re-runs when the keyboard appears or its height changes. maxValue is Int.MAX_VALUE before
    // the first layout, so the guard skips that case; otherwise it scrolls by the remaining
    // distance to the bottom.
    LaunchedEffect(isImeVisible, WindowInsets.ime.getBottom(density)) {
        if (isImeVisible && scrollState.maxValue != Int.MAX_VALUE) {
            scrollState.scrollBy((scrollState.maxValue - scrollState.value).toFloat())
        }
    }
    // Runs once on entry. When the target already equals yTop there is no distance to animate, so
    // the menus are revealed here and not through the animation's finish callback.
    LaunchedEffect(Unit) {
        moveMessage(true)
        if (offsetToApplyInWindow == yTop) {
            revealMenus(true)
        }
    }
    // Group chats use a different start inset; it aligns the time row, reactions and menu with the
    // bubble.
    val paddingStart = if (chatSettings.isGroup) {
        BeeperDimens.Bubble.groupStartPadding
    } else {
        BeeperDimens.Bubble.startPadding
    }
    // Shared by the background click with no indication, so a tap on empty space dismisses without
    // a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    BoxWithConstraints(Modifier.fillMaxSize()) {
        val messageWidth = with(density) { coordinates.size.width.toDp() }
        val messageHeight = with(density) { coordinates.size.height.toDp() }
        // Allows the bubble to reach the available width less padding and 16dp, divided by the
        // scale so the enlarged bubble still fits. It is never narrower than the message itself.
        // For example, 400dp with a 12dp start padding gives (400 − 12 − 16) / 1.1 ≈ 338dp.
        val maxMessageWidth = max(messageWidth, (maxWidth - paddingStart - 16.dp) / scaleFactor)
        if (!editionMode.value) {
            // Pinned above the navigation bar and faded in with the overlay's progress.
            Box(
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 10.dp)
                    .align(Alignment.BottomCenter)
                    .animatedAlpha(animationProgress),
            ) {
                Icon(painterResource(2131231289), contentDescription = null, tint = secondaryTextColor())
            }
            // Everything below scrolls together, so tall menus or the keyboard never cut content
            // off.
            Box(
                Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter)
                    .verticalScroll(scrollState),
            ) {
                // A tap anywhere in the column that no child consumes runs dismissMenus; children
                // line up on the sender's side.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(interactionSource = interactionSource, indication = null) { dismissMenus() },
                    horizontalAlignment = if (displayedMessage.isOutgoing) Alignment.End else Alignment.Start,
                ) {
                    // The animated offset becomes top space only when positive, pushing the bubble
                    // down to its computed place.
                    with(density) { offsetToApply.value.toDp() }
                        .takeIf { it > 0.dp }
                        ?.let { Spacer(Modifier.height(it)) }
                    // Keyed by message id, so each message gets its own reactions view model built
                    // with that message.
                    val reactionsViewModel: ReactionsViewModel = koinViewModel(key = message.id) {
                        parametersOf(message)
                    }
                    // Looks for the first Reactions entry across all feature groups; with none,
                    // quick reactions are not shown.
                    val reactionsFeature = chatFeature.features.values.firstNotNullOfOrNull { features ->
                        features.firstOrNull { it is Feature.Reactions }
                    } as? Feature.Reactions
                    // Goes from 1 to 1.1 as progress goes from 0 to 1.
                    val bubbleScale by remember(animationProgress) {
                        derivedStateOf { 1f + 0.1f * animationProgress }
                    }
                    // With avatars shown, the start padding shrinks by up to StrokeOffsetDp as
                    // progress reaches 1; otherwise there is no adjustment.
                    val bubblePaddingAdjustment by remember(animationProgress) {
                        derivedStateOf {
                            if (chatSettings.showAvatars) StrokeOffsetDp * animationProgress else 0.dp
                        }
                    }
                    // A graphicsLayer scale does not change layout size, so the box reserves the
                    // scaled height of bubble, reactions and stroke itself.
                    Box(Modifier.height((reactionAddedHeight + messageHeight + strokeOffsetDp) * bubbleScale)) {
                        val contactsStateHolder = remember { getContactStateHolder(displayedMessage.senderId) }
                        // Closes the emoji picker first, so the picker and the list are never open
                        // together.
                        val openReactionList: () -> Unit = {
                            isEmojiPickerExpanded.value = false
                            reactionListOpened.value = true
                        }
                        // The bubble is anchored to its sender's top corner. The reaction-list
                        // opener is passed only when avatars and menu items are both shown. The
                        // height callback at the end feeds reactionOffset.
                        ConversationMessage(
                            displayedMessage.id,
                            Modifier
                                .align(if (displayedMessage.isFromMe) Alignment.TopEnd else Alignment.TopStart)
                                .padding(
                                    start = if (displayedMessage.isFromMe) {
                                        0.dp
                                    } else if (chatSettings.showAvatars) {
                                        BeeperDimens.Bubble.avatarPadding - bubblePaddingAdjustment
                                    } else {
                                        BeeperDimens.Bubble.horizontalPadding
                                    },
                                    top = if (displayedMessage.isFromMe) 2.dp else 0.dp,
                                    end = if (displayedMessage.isFromMe) BeeperDimens.Bubble.horizontalPadding else 0.dp,
                                )
                                .graphicsLayer {
                                    scaleX = bubbleScale
                                    scaleY = bubbleScale
                                    // Scales from the top-right corner for own messages and the
                                    // top-left for others, so the bubble grows away from its own
                                    // edge.
                                    transformOrigin = TransformOrigin(if (displayedMessage.isFromMe) 1f else 0f, 0f)
                                },
                            displayedMessage.isFromMe,
                            chatSettings,
                            null,
                            listOf(
                                MessageContentType.IMAGE,
                                MessageContentType.VIDEO,
                                MessageContentType.STICKER,
                            ).contains(displayedMessage.contentType),
                            isSingleEmoji(displayedMessage),
                            displayedMessage.inReplyTo != null || displayedMessage.threadRoot != null,
                            if (chatSettings.showAvatars && showMenuItems) openReactionList else null,
                            reactionListOpened.value,
                            messageWidth,
                            maxMessageWidth,
                            with(density) { coordinates.size.height.toDp() },
                            reactionsViewModel,
                            displayedMessage.text?.format,
                            windowClass.widthDp < WindowBreakpoints.Medium,
                            {},
                            {
                                MessageContent(
                                    displayedMessage,
                                    messageActions,
                                    getUploadProgressStateHolder,
                                    mediaMaxWidth,
                                    dateFormatter,
                                )
                            },
                            getContactStateHolder,
                            {},
                            {},
                            { reaction -> messageActions.onReactionClicked(displayedMessage, reaction) },
                            { reaction -> messageActions.onReactionLongClicked(displayedMessage, reaction) },
                            false,
                            {},
                            null,
                            null,
                            null,
                            { height: Dp ->
                                if (!hasSetInitialReactionHeight) {
                                    // Only the first reported height becomes the baseline; every
                                    // report, the first included, updates reactionAddedHeight, so
                                    // the offset stays 0 until the row changes.
                                    initialReactionHeight = height
                                    hasSetInitialReactionHeight = true
                                }
                                reactionAddedHeight = height
                            },
                        ) {
                            // The inner text gets both the displayed copy and the original
                            // message, with the shared rendered-text cache.
                            ContextMenuMessageText(
                                displayedMessage,
                                displayMessageWithStroke,
                                message,
                                renderedMessage,
                            )
                        }
                    }
                    // Fades with the overlay, and its fixed height matches timeHeight in the
                    // position estimate.
                    Row(
                        modifier = Modifier
                            .graphicsLayer { alpha = animationProgress }
                            .padding(start = paddingStart, top = timeTopPadding, end = 16.dp)
                            .height(timeHeight),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Epoch millis are converted in the device's default zone; the result is
                        // recomputed only for a different displayed message.
                        val time = remember(displayedMessage) {
                            LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(displayedMessage.timestamp),
                                ZoneId.systemDefault(),
                            )
                        }
                        val context = LocalContext.current
                        // Day and time strings are rebuilt only when the computed time changes.
                        val dayText = remember(time) { formatDay(context, dateFormatter, time, false, true) }
                        Text(
                            dayText,
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.labelSmall.emphasized().compact(),
                        )
                        val timeText = remember(time) { formatTime(context, dateFormatter, time) }
                        Text(
                            timeText,
                            Modifier.padding(start = 4.dp),
                            color = secondaryTextColor(),
                            style = MaterialTheme.typography.labelSmall.compact(),
                        )
                    }
                    Box {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = paddingStart, end = paddingStart),
                        ) {
                            val emojiOffset = 38.dp
                            // Decides whether the close button fits beside the bubble. With
                            // maxMessageWidth 338, messageWidth 200 and paddingStart 12, (338 −
                            // 200 − 12) × 1.1 ≈ 138.6 ≥ 38, so it is lifted by 38dp beside the
                            // bubble. Otherwise it stays below.
                            val hasRoomBeside = (maxMessageWidth - messageWidth - paddingStart) * scaleFactor >= emojiOffset
                            AnimatedVisibility(
                                visible = showMenuItems && reactionListOpened.value,
                                modifier = (if (hasRoomBeside) Modifier.offset(y = -emojiOffset) else Modifier)
                                    .align(if (displayedMessage.isFromMe) Alignment.TopStart else Alignment.TopEnd),
                                enter = scaleIn(),
                                exit = scaleOut(),
                            ) {
                                // Closes only the reaction list; the menu below then reappears
                                // because its visibility checks this flag.
                                CloseReactionListButton { reactionListOpened.value = false }
                            }
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.TopCenter),
                            ) {
                                // When the button cannot sit beside the bubble, this keeps its
                                // 38dp clear above the list.
                                if (!hasRoomBeside) {
                                    Spacer(Modifier.height(emojiOffset))
                                }
                                SpringReveal(
                                    showMenuItems && reactionListOpened.value,
                                    if (displayedMessage.isFromMe) TransformOriginEnd else TransformOriginStart,
                                ) {
                                    ReactionList(
                                        reactionsViewModel,
                                        getContactStateHolder,
                                        openContactInfo,
                                        animationProgress,
                                    )
                                }
                            }
                        }
                        Column(Modifier.fillMaxWidth()) {
                            // Quick reactions need both the react permission and a Reactions
                            // feature.
                            if (permissions.canReact && reactionsFeature != null) {
                                BoxWithConstraints(
                                    modifier = Modifier
                                        .padding(start = paddingStart, end = 16.dp)
                                        .align(if (displayedMessage.isFromMe) Alignment.End else Alignment.Start),
                                    contentAlignment = Alignment.BottomCenter,
                                ) {
                                    QuickReactions(
                                        showMenuItems,
                                        reactionListOpened,
                                        displayedMessage,
                                        reactionsFeature,
                                        isEmojiPickerExpanded,
                                        animationProgress,
                                        reactionsViewModel,
                                        messageActions,
                                        revealMenus,
                                        moveMessage,
                                    )
                                }
                            }
                            Box(
                                Modifier
                                    .wrapContentSize()
                                    .padding(start = paddingStart, end = 16.dp)
                                    .align(if (displayedMessage.isFromMe) Alignment.End else Alignment.Start),
                            ) {
                                // The menu hides whenever the emoji picker or the reaction list is
                                // open, so only one of them shows at a time.
                                SpringReveal(
                                    showMenuItems && !isEmojiPickerExpanded.value && !reactionListOpened.value,
                                    if (displayedMessage.isFromMe) TransformOriginEnd else TransformOriginTopStart,
                                ) {
                                    // Entering edit switches this composable to its edit branch.
                                    // Its dismiss callback closes everything at once, skipping the
                                    // innermost-first check in dismissMenus.
                                    MessageContextMenu(
                                        possibleActions = possibleActions,
                                        animationProgress = animationProgress,
                                        messageActions = messageActions,
                                        message = displayedMessage,
                                        onEdit = { editionMode.value = true },
                                        onDismiss = {
                                            revealMenus(false)
                                            moveMessage(false)
                                        },
                                    )
                                }
                            }
                        }
                    }
                    // Leaves at least 42dp, or the keyboard height if larger, at the bottom so the
                    // content can scroll above the keyboard.
                    Spacer(
                        Modifier.height(
                            max(42.dp, with(density) { WindowInsets.ime.getBottom(density).toDp() }),
                        ),
                    )
                }
            }
        } else {
            // Leaves edit mode and asks the caller to hide the menus and put the message back.
            val onDismiss = {
                editionMode.value = false
                revealMenus(false)
                moveMessage(false)
            }
            // Sends the new text, clears the rendered cache so the message renders again, then
            // closes.
            val onEditionDone = {
                messageActions.onEditMessage(displayedMessage, editionContent.value.text)
                renderedMessage.value = null
                onDismiss()
            }
            ConversationMessageEditOverlay(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .imeAware(),
                editionContent,
                imeBottom,
                keyboardIsShowing,
                remainingEditionTime,
                { dismissMenus() },
                {
                    // Once the window has reached zero the edit is not sent; confirm falls back to
                    // dismissMenus.
                    if (editionTimeExpired) {
                        dismissMenus()
                    } else {
                        onEditionDone()
                    }
                },
                onDismiss,
            )
        }
    }
}
