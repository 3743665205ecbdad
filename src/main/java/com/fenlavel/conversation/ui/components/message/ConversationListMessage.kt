/*
 * Renders one entry of the conversation list, the small thread-root previews shown above a thread,
 * and the reply connector lines beside messages. ConversationListMessage first settles which
 * message to show: a display replacement if there is one, otherwise the message itself, with
 * unsupported or file-like images and videos turned into FILE messages. From that message it
 * derives colors, send-status visibility, click routing, social-post collapsing, bubble shape and
 * spacing. It then passes all of it to ConversationListMessageBubble inside
 * AnimatedMessageVisibility, with a MessageHeader in front for scheduled items. FakeThreadBubble
 * picks a compact preview by content type and hands images and videos to MediaMessageBubble.
 * DrawReplyLine picks which reply-line primitive to draw from the line type and the message's
 * position in its group.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SwipeableState
import androidx.compose.material.y3
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import bubbles.BubbleStroke
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.work.WorkStatusTracker
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.conversation.model.MessageGroup
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.ConversationActions
import com.fenlavel.conversation.ui.UnsupportedImageMimeTypes
import com.fenlavel.conversation.ui.canReactWith
import com.fenlavel.conversation.ui.components.lightbox.TransitionBounds
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItem
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageDateFormatter
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.MessageDecoration
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReceiptsState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyLineState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReplyLineType
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.continuesAbove
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.continuesBelow
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType
import com.fenlavel.conversation.util.asFileMessage
import com.fenlavel.conversation.util.displayReplacement
import com.fenlavel.conversation.util.mediaOf
import com.fenlavel.conversation.util.shouldShowAsFile
import com.fenlavel.database.persistent.messages.FileInfo
import com.fenlavel.database.persistent.messages.Message
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.datastore.prefs.ChatPrefs
import com.fenlavel.datastore.rememberStringPref
import com.fenlavel.extensions.networkColorsFor
import com.fenlavel.formatting.SocialPostCollapseScope
import com.fenlavel.formatting.SocialPostDetector
import com.fenlavel.theme.Dimens
import com.fenlavel.ui.BubbleMetrics
import com.fenlavel.ui.ScreenInsets
import com.google.android.gms.internal.mlkit_vision_face.mb_2
import gestures.clickableWithLongPress
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import postprocessors.MentionsPostProcessor
import networks.NetworkColors
import replylines.ReplyLineOffset
import replylines.ReplyLineSpacing
import replylines.drawDmConnector
import replylines.drawFromMe
import replylines.drawLoop
import replylines.drawToMe
import replylines.drawVerticalLineFrom
import replylines.drawVerticalLineOrDmGap
import replylines.drawVerticalLineWithGap
import rooms.ChatInfo
import search.SearchHighlight
import timber.log.Timber

/**
 * Overlap between neighbouring bubbles; the negative value below is half of it (-7.dp) and serves
 * as an offset that pulls a bubble back by that half.
 */
val BubbleOverlapDp = 14.dp
val BubbleOverlapNegDp = -BubbleOverlapDp / 2

/**
 * Wraps content in a Box and adds the scale-and-expand animation only when visible is true. In
 * that case the fromMe flag is the AnimatedVisibility state, so content scales around
 * transformOrigin and grows in or shrinks out as the flag flips.
 */
@Composable
fun AnimatedMessageVisibility(
  visible: Boolean,
  fromMe: Boolean,
  transformOrigin: TransformOrigin,
  modifier: Modifier,
  content: @Composable BoxScope.() -> Unit,
) {
  // The two branches are different call sites, so changing visible swaps the subtree, and content
  // remembered under the other branch is not kept.
  if (visible) {
    // The first argument decides whether the content is shown; the expandIn and shrinkOut parts
    // change the layout size, so neighbouring items move as the content grows or shrinks.
    AnimatedVisibility(
      fromMe,
      enter = scaleIn(transformOrigin = transformOrigin) + expandIn(),
      exit = scaleOut(transformOrigin = transformOrigin) + shrinkOut(),
    ) {
      Box(modifier) { content() }
    }
  } else {
    Box(modifier) { content() }
  }
}

/**
 * Prepares everything one message row needs and hands it to ConversationListMessageBubble. Several
 * values are kept as MutableState holders and passed down as holders rather than values, so the
 * bubble and this function share them across recompositions.
 */
@Composable
fun ConversationListMessage(
  item: ConversationItem.MessageItem,
  highlight: SearchHighlight,
  useNetworkColors: Boolean,
  replyLineState: ReplyLineState,
  decoration: MessageDecoration,
  showSenderHeader: Boolean,
  onSwiped: () -> Unit,
  messageGroup: MessageGroup,
  chat: ChatInfo,
  chatPermissions: ChatPermissions,
  actions: ConversationActions,
  dateFormatter: MessageDateFormatter,
  receipts: ReceiptsState,
  getContactStateHolder: (String?, String?) -> ContactsStateHolder,
  getUploadProgressStateHolder: (String) -> Any?,
  onEncryptedMessageDisplayed: () -> Unit,
  onMediaClicked: (Int, LayoutCoordinates?) -> Unit,
  onMediaStackClicked: (Message) -> Unit,
  onFileClicked: (Message) -> Unit,
  onUrlClicked: (String) -> Unit,
  onLocationClicked: (Message) -> Unit,
  onLongClick: (Message, Dp, MessageBubbleShapeType) -> Unit,
  openContextMenu: (LayoutCoordinates?) -> Unit,
  mentionsPostProcessor: MentionsPostProcessor,
  onThreadClick: (Message, Boolean) -> Unit,
  onThreadLongClick: (Message, Dp, MessageBubbleShapeType) -> Unit,
  onSeenByClicked: (Message) -> Unit,
  showReadReceipts: Boolean,
  showTimestamp: Boolean,
  showDeliveryStatus: Boolean,
  isSelected: Boolean,
  isObscured: Boolean,
  isSelectionMode: Boolean,
  isFocused: Boolean,
  swipeableState: SwipeableState<*>,
  incomingGroupBubbleColor: Color,
  bubbleColor: Color,
  openContactInfo: (String) -> Unit,
  bubbleMetrics: BubbleMetrics,
  compactSpacing: Boolean,
  previousHeader: MessageHeaderState?,
  nextMessageTimestamp: Long?,
  peekForward: (MessageHeaderState) -> Unit,
  workTracker: WorkStatusTracker,
  transcriber: Transcriber,
  isContentOverflowExpanded: Boolean,
  setContentOverflowExpanded: (String, Boolean) -> Unit,
  isSocialPostExpanded: Boolean,
  setSocialPostExpanded: (String, Boolean) -> Unit,
  isSwipeEnabled: Boolean,
  showAvatar: Boolean,
  scheduledMessagesCollapsed: Boolean,
  setCollapseScheduledMessages: (Boolean) -> Unit,
) {
  val density = LocalDensity.current
  // Kept as a var because the type checks below may replace it with a FILE-typed copy; item itself
  // is left untouched.
  var message = item.message
  // A non-null display replacement takes precedence, and in that case the type-based conversion
  // below is skipped entirely.
  var displayMessage = displayReplacement(message)
  if (displayMessage == null) {
    when (message.type) {
      MessageContentType.IMAGE, MessageContentType.STICKER -> {
        // Both branches have the same result: an image or sticker whose mime type is listed as
        // unsupported, or whose media URL shouldShowAsFile accepts, is shown through
        // asFileMessage.
        if (message.mediaInfo?.mimeType in UnsupportedImageMimeTypes) {
          message = asFileMessage(message)
        } else if (shouldShowAsFile(mediaOf(message)?.url)) {
          message = asFileMessage(message)
        }
      }
      // Videos are converted in place: the type becomes FILE and fileInfo is built from
      // videoInfo's fields; if videoInfo is null, fileInfo ends up null.
      MessageContentType.VIDEO -> {
        if (shouldShowAsFile(mediaOf(message)?.url)) {
          message =
            message.copy(
              type = MessageContentType.FILE,
              fileInfo =
                message.videoInfo?.let {
                  FileInfo(it.url, it.mimeType, it.size, it.fileName, it.encryption)
                },
            )
        }
      }
      else -> {}
    }
    // From here on displayMessage is never null, whichever path was taken.
    displayMessage = message
  }

  // Network colors are always computed because the call action below uses them, but sender styling
  // uses them only when useNetworkColors is set; otherwise the accent falls back to the theme's
  // surfaceVariant.
  val networkColors = networkColorsFor(displayMessage.protocol)
  val senderColors = if (useNetworkColors) networkColors else null
  val accentColor = senderColors?.accentColor() ?: MaterialTheme.colorScheme.surfaceVariant

  // Keyed on sender and room, so getContactStateHolder and the debug log run again only when one
  // of those ids changes, not on every recomposition.
  val contactsStateHolder =
    remember(displayMessage.senderId, displayMessage.roomId) {
      Timber.tag("ConversationListMessage")
        .d(
          "SenderDbg: remembering sender \"" + displayMessage.senderId + "\", \"" +
            displayMessage.roomId + "\" used in message"
        )
      getContactStateHolder(displayMessage.senderId, displayMessage.roomId)
    }
  val isFromMe = displayMessage.isFromMe
  // Subscribes to the holder's state so the row recomposes when the contact's data changes.
  val contactState = contactsStateHolder.state.collectAsState()
  val isSupported = !displayMessage.isUnsupported
  val schedule = item.schedule
  val reactions = item.reactions
  val relatedMessages = item.relatedMessages

  // Keyed on the encryption flag, so the callback fires when the row enters composition encrypted
  // or when the flag turns true, not on every recomposition.
  LaunchedEffect(displayMessage.isEncrypted) {
    if (displayMessage.isEncrypted) onEncryptedMessageDisplayed()
  }

  // Rebuilt only when the message or the tracker instance changes; supportsDeliveryStatus is read
  // inside but is not a key.
  val sendState =
    remember(displayMessage, workTracker) {
      SendState.from(displayMessage, workTracker, chatPermissions.supportsDeliveryStatus)
    }
  // Set to true once a failed or long-pending status has been shown; nothing in this function sets
  // it back to false.
  val statusShown = remember { mutableStateOf(false) }
  // Starts at sendStartedAt, or the message timestamp when that is null; it is zero only when that
  // value is 0, and in that case the first Pending evaluation stamps the current time instead.
  val pendingSince = remember {
    mutableLongStateOf(displayMessage.sendStartedAt ?: displayMessage.timestamp)
  }
  val isPendingVisible = remember { mutableStateOf(false) }
  // A counter whose only job is to serve as a key of showStatus, forcing a fresh evaluation after
  // the delayed effect below fires.
  val tick = remember { mutableIntStateOf(0) }
  // Evaluated again when sendState or tick changes. It returns a new MutableState so the
  // LaunchedEffect further down can force it to false; the writes to statusShown and
  // isPendingVisible happen during composition.
  val showStatus =
    remember(sendState, tick.intValue) {
      val show =
        when (sendState) {
          is SendState.Failed -> {
            statusShown.value = true
            true
          }
          // A pending send only shows its status once it has been pending for over five seconds.
          is SendState.Pending ->
            if (pendingSince.longValue == 0L) {
              pendingSince.longValue = System.currentTimeMillis()
              isPendingVisible.value = true
              false
            } else if (System.currentTimeMillis() - pendingSince.longValue > 5000L) {
              isPendingVisible.value = false
              statusShown.value = true
              true
            } else {
              isPendingVisible.value = true
              false
            }
          is SendState.Sent, is SendState.Read, is SendState.Delivered -> true
          else -> false
        }
      mutableStateOf(show)
    }
  // While a pending send is still hidden, this effect waits five seconds and bumps tick, which
  // evaluates showStatus again. It is keyed on sendState, so a new state restarts the wait, and it
  // is cancelled once isPendingVisible turns false.
  if (isPendingVisible.value) {
    LaunchedEffect(sendState) {
      delay(5000L)
      tick.intValue++
    }
  }
  // Runs after any key changes and hides the status when delivery status is turned off; a failed
  // send is exempt, so failures stay visible whatever the setting.
  LaunchedEffect(
    showDeliveryStatus,
    sendState,
    isPendingVisible.value,
    tick.intValue,
    statusShown.value,
    showStatus.value,
  ) {
    if (!showDeliveryStatus && sendState !is SendState.Failed) {
      showStatus.value = false
    }
  }

  val context = LocalContext.current
  // Filled with the media's layout coordinates by the bubble, then read at click time so
  // onMediaClicked gets the bounds of the tapped media.
  val mediaCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
  // The first matching case wins, in this order: unsupported, file, images, video, location, call
  // action. A message with both a file and images goes to onFileClicked. Only the media handlers
  // use the index argument.
  val onContentClick: (Int) -> Unit =
    when {
      displayMessage.isUnsupported -> {
        { _: Int -> actions.onUnsupportedMessageClick(displayMessage) }
      }
      displayMessage.file != null -> {
        { _: Int -> onFileClicked(displayMessage) }
      }
      displayMessage.images != null -> {
        { index: Int -> onMediaClicked(index, mediaCoordinates.value) }
      }
      displayMessage.video != null -> {
        { index: Int -> onMediaClicked(index, mediaCoordinates.value) }
      }
      displayMessage.location != null -> {
        { _: Int -> onLocationClicked(displayMessage) }
      }
      // Calls are started with networkColors whether or not useNetworkColors is set.
      displayMessage.action?.type == "call" -> {
        { _: Int -> startCallFromMessage(context, displayMessage, networkColors) }
      }
      else -> {
        { _: Int -> }
      }
    }

  val isImage =
    displayMessage.displayType == MessageContentType.IMAGE ||
      displayMessage.displayType == MessageContentType.STICKER
  val isVideo = displayMessage.displayType == MessageContentType.VIDEO
  val isVisualMedia = isImage || isVideo
  val isGroupChat = chat.isGroupChat
  // The sender header is suppressed for redacted or encrypted messages even when the caller asks
  // for it.
  val showHeader = !displayMessage.isRedacted && !displayMessage.isEncrypted && showSenderHeader
  val isMediaOrLocation = isVisualMedia || displayMessage.displayType == MessageContentType.LOCATION
  // A null body counts as visible, because both safe-call checks give null, and null != true
  // holds. Redacted, encrypted, empty or hidden bodies do not count.
  val hasVisibleBody =
    !displayMessage.isRedacted &&
      !displayMessage.isEncrypted &&
      displayMessage.body?.isEmpty != true &&
      displayMessage.body?.isHidden != true
  // Detection runs again only when displayMessage changes; the second key is a constant null.
  val socialPost = remember(displayMessage, null) { SocialPostDetector.detect(displayMessage) }
  // The render context is read only when a body is visible, so messages without a body never
  // collapse.
  val isDefaultRenderContext =
    if (hasVisibleBody) {
      LocalMessageRenderContext.current == MessageRenderContext.DEFAULT
    } else {
      false
    }
  // Collapsing needs the default render context, the chat's setting and a detected post, and stops
  // once the post is expanded. Example: scope LINK_PREVIEW_ONLY and not expanded gives
  // collapseWholePost false and collapseLinkPreviewOnly true; any other non-null scope collapses
  // the whole post.
  val isCollapsibleSocialPost =
    isDefaultRenderContext && chat.socialPostCollapsing && socialPost != null
  val collapseSocialPost = isCollapsibleSocialPost && !isSocialPostExpanded
  val collapseScope = socialPost?.collapseScope
  val collapseWholePost =
    collapseSocialPost &&
      collapseScope != null &&
      collapseScope != SocialPostCollapseScope.LINK_PREVIEW_ONLY
  val collapseLinkPreviewOnly =
    collapseSocialPost && collapseScope == SocialPostCollapseScope.LINK_PREVIEW_ONLY
  // Only the last or only message of a group with a visible body counts as the group end.
  val isGroupEnd =
    hasVisibleBody &&
      (messageGroup.type == MessageGroup.Type.End || messageGroup.type == MessageGroup.Type.Singular)
  val bubbleStyle =
    resolveBubbleStyle(
      BubbleTheme.current(),
      isFromMe,
      displayMessage.senderId,
      displayMessage.protocol,
    )
  // Only the group end keeps the theme's shape type; the other messages in the group are forced to
  // DEFAULT while keeping the rest of the shape.
  val bubbleShape =
    if (isGroupEnd) {
      bubbleStyle.shape
    } else {
      bubbleStyle.shape.copy(shapeType = MessageBubbleShapeType.DEFAULT)
    }
  // Messages without a visible body get no stroke, which also affects hasStroke and so the compact
  // bottom spacing.
  val bubbleStroke = if (hasVisibleBody) bubbleStyle.stroke else BubbleStroke.None
  val swipeState = y3.c()
  val replyAnchor = remember { mutableStateOf<LayoutCoordinates?>(null) }
  val headerAnchor = remember { mutableStateOf<LayoutCoordinates?>(null) }
  // Incoming messages in group chats get their own color; everything else uses bubbleColor.
  val resolvedBubbleColor =
    if (!isFromMe && chat.isGroupChat) incomingGroupBubbleColor else bubbleColor

  val hapticFeedback = LocalHapticFeedback.current
  // An empty preference means no double-tap reaction is set. In that case, or when the chat does
  // not allow that reaction, a tap only logs which check failed. Otherwise the tap gives haptic
  // feedback and toggles the reaction against the current reactions.
  val doubleTapReaction = rememberStringPref(ChatPrefs.DoubleTapReaction)
  val onDoubleTap: () -> Unit =
    if (doubleTapReaction.length == 0) {
      { Timber.d("Double tap reaction unavailable: %s", "Setting") }
    } else if (!canReactWith(chatPermissions, doubleTapReaction)) {
      { Timber.d("Double tap reaction unavailable: %s", "ChatPermissions") }
    } else {
      {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        actions.toggleReaction(displayMessage, doubleTapReaction, reactions)
      }
    }

  // Incoming messages in group chats leave room for the sender's avatar column.
  val reservesAvatarSpace = isGroupChat && !isFromMe
  // The initial value is computed once, with no keys, so later changes to reactions do not
  // recompute it here. Example: an incoming group message that already has reactions starts at
  // ReactionBarHeight minus ReactionBarOverlap; all other messages start at 0.dp.
  val reactionsOffset = remember {
    mutableStateOf(
      if (reservesAvatarSpace && !reactions.isNullOrEmpty()) {
        ReactionBarHeight - ReactionBarOverlap
      } else {
        0.dp
      }
    )
  }
  // Starts at zero and is handed to the bubble as a holder; its value feeds the bottom padding
  // below.
  val extraBottomSpace = remember { mutableStateOf(0.dp) }
  // Milliseconds until the next message; null when there is no next message.
  val timeUntilNext = nextMessageTimestamp?.let { it - displayMessage.timestamp }
  val hasStroke = bubbleStroke.strokeType != MessageBubbleStrokeType.NONE
  val horizontalPadding = Dimens.MessageHorizontalPadding
  // For images and videos the value is max(16, 32 − max(0, MaxHorizontalInset − horizontalInset))
  // + 48, so it always lies between 64.dp and 80.dp. Other messages use the metrics' start
  // padding.
  val avatarSpace =
    if (isVisualMedia) {
      max(16.dp, 32.dp - max(0.dp, ScreenInsets.MaxHorizontalInset - bubbleMetrics.horizontalInset)) +
        48.dp
    } else {
      bubbleMetrics.startPadding
    }
  val bubbleInset = mb_2.m(avatarSpace, isGroupChat)
  val groupAvatarPadding = if (isGroupChat) Dimens.AvatarColumnWidth else 0.dp
  // The gap grows with the time to the next message: 26dp above 4 hours, 13dp above 5 minutes,
  // 6.5dp above 1 minute. Shorter or negative gaps get 4dp, or in compact mode 2dp when the bubble
  // has no stroke. Example: a next message 10 minutes later gives 600000 > 300000, so 13dp; the
  // last message gets 0dp.
  val bottomSpacing =
    if (timeUntilNext == null) {
      0.dp
    } else if (timeUntilNext > 4.toDuration(DurationUnit.HOURS).inWholeMilliseconds) {
      26.dp
    } else if (timeUntilNext > 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
      13.dp
    } else if (timeUntilNext > 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
      6.5.dp
    } else if (!compactSpacing) {
      4.dp
    } else if (!hasStroke) {
      2.dp
    } else {
      4.dp
    }
  // Own messages are pushed from the start by the inset plus the avatar column width in group
  // chats; incoming ones keep the inset at the end. No top padding is set.
  val paddingValues =
    if (isFromMe) {
      PaddingValues(
        start = bubbleInset + groupAvatarPadding,
        end = horizontalPadding,
        bottom = bottomSpacing,
      )
    } else {
      PaddingValues(start = horizontalPadding, end = bubbleInset, bottom = bottomSpacing)
    }
  // In one-to-one chats, an incoming message whose reply line continues below gets at least
  // ReplyLineSpacing of bottom room, topping up the existing padding. Example: with 6.5dp of
  // padding only the difference is added, and with 26dp nothing is added.
  val replyLineBottomSpace =
    if (!isGroupChat && !isFromMe && continuesBelow(replyLineState)) {
      max(0.dp, ReplyLineSpacing - paddingValues.calculateBottomPadding())
    } else {
      0.dp
    }
  // Top padding is always zero here, so this equals the full ReplyLineSpacing whenever the line
  // continues above.
  val replyLineTopSpace =
    if (!isGroupChat && !isFromMe && continuesAbove(replyLineState)) {
      max(0.dp, ReplyLineSpacing - paddingValues.calculateTopPadding())
    } else {
      0.dp
    }
  // The bubble's reported extra space, the reaction offset and the reply-line room all stack on
  // top of the time-based gap.
  val extraBottom = extraBottomSpace.value + reactionsOffset.value + replyLineBottomSpace
  val totalBottomPadding = paddingValues.calculateBottomPadding() + extraBottom
  val obscureState = rememberObscureState(isObscured)

  // A header exists only for items with a schedule; messageHeaderStateOf decides which kind of
  // header.
  val headerState = if (schedule != null) messageHeaderStateOf(displayMessage, schedule) else null
  if (headerState != null) {
    // The lambda is rebuilt when peekForward or its other keys change. It peeks forward first,
    // then opens the context menu, reading headerAnchor at click time so it uses the latest
    // layout.
    val onHeaderOpen: () -> Unit =
      key(peekForward) {
        remember(openContextMenu, peekForward, headerState, schedule) {
          {
            peekForward(headerState)
            openContextMenu(headerAnchor.value)
          }
        }
      }
    // Scheduled headers send their main action to the scheduled-message handler; other kinds of
    // header open the context menu.
    val onHeaderAction: () -> Unit =
      if (headerState is ScheduledHeaderState) {
        { actions.onScheduledMessageClick(headerState, schedule) }
      } else {
        onHeaderOpen
      }
    MessageHeader(
      headerState,
      previousHeader,
      scheduledMessagesCollapsed,
      setCollapseScheduledMessages,
      onHeaderAction,
      onHeaderOpen,
    )
  }

  // The row is animated only under a scheduled header, and its visibility follows
  // !scheduledMessagesCollapsed. It scales from the right edge for own messages and from the left
  // for others. Its laid-out coordinates are stored in headerAnchor, which onHeaderOpen reads.
  AnimatedMessageVisibility(
    visible = headerState is ScheduledHeaderState,
    fromMe = !scheduledMessagesCollapsed,
    transformOrigin = TransformOrigin(if (isFromMe) 1.0f else 0.0f, 0.5f),
    modifier = Modifier.fillMaxWidth().onGloballyPositioned { headerAnchor.value = it },
  ) {
    // All rendering happens here; the MutableState holders for the reply anchor, reaction offset,
    // extra space, media coordinates, status and header anchor are passed as holders, not as their
    // current values.
    ConversationListMessageBubble(
      isFocused,
      displayMessage,
      incomingGroupBubbleColor,
      replyLineState,
      bubbleMetrics,
      chat,
      bubbleColor,
      resolvedBubbleColor,
      isGroupChat,
      accentColor,
      density,
      openContactInfo,
      getContactStateHolder,
      showAvatar,
      senderColors,
      isObscured,
      isSelectionMode,
      onThreadClick,
      replyAnchor,
      onThreadLongClick,
      totalBottomPadding,
      paddingValues,
      isFromMe,
      reservesAvatarSpace,
      messageGroup,
      isGroupChat,
      contactState,
      swipeState,
      chatPermissions,
      replyLineTopSpace,
      replyLineBottomSpace,
      bubbleShape,
      reactionsOffset,
      socialPost,
      isMediaOrLocation,
      collapseWholePost,
      setSocialPostExpanded,
      onContentClick,
      collapseLinkPreviewOnly,
      reactions,
      relatedMessages,
      decoration,
      onLongClick,
      actions,
      showHeader,
      onSwiped,
      swipeableState,
      isSwipeEnabled,
      obscureState,
      isCollapsibleSocialPost,
      isSocialPostExpanded,
      isVisualMedia,
      getUploadProgressStateHolder,
      isSupported,
      sendState,
      bubbleStyle,
      onMediaStackClicked,
      dateFormatter,
      mediaCoordinates,
      onDoubleTap,
      bubbleStroke,
      item,
      onUrlClicked,
      highlight,
      mentionsPostProcessor,
      transcriber,
      isContentOverflowExpanded,
      setContentOverflowExpanded,
      extraBottomSpace,
      peekForward,
      isSelected,
      receipts,
      showDeliveryStatus,
      showReadReceipts,
      showTimestamp,
      onSeenByClicked,
      showStatus,
      headerAnchor,
    )
  }
}

/**
 * Compact image or video preview used inside thread previews. The obscure state is seeded from
 * shouldAutoplay; a click on an obscured preview reveals it, and later clicks call onClick. The
 * preview is clipped to the bubble shape only when shouldAutoplay is true.
 */
@Composable
fun MediaMessageBubble(
  onClick: () -> Unit,
  onLongClick: (() -> Unit)?,
  message: Message,
  shouldAutoplay: Boolean,
  isPlaying: Boolean,
  backgroundColor: Brush,
) {
  val obscureState = rememberObscureState(shouldAutoplay)
  val shape = bubbleShape(message.isOutgoing)
  val onRevealOrClick = {
    if (obscureState.isObscured) obscureState.reveal() else onClick()
  }
  var bubbleModifier =
    Modifier.clickableWithLongPress(onLongClick, onRevealOrClick)
      .border(2.dp, backgroundColor, shape)
  if (shouldAutoplay) {
    bubbleModifier = bubbleModifier.then(Modifier.clip(shape))
  }
  // Drawn at a fixed 120.dp with an 80.dp placeholder and 56.dp minimums; SendState.None means no
  // send status appears on the preview.
  ImageBubble(
    bubbleModifier,
    120.dp,
    message,
    {},
    false,
    false,
    null,
    SendState.None,
    obscureState,
    isPlaying,
    placeholderHeight = 80.dp,
    minWidth = 56.dp,
    minHeight = 56.dp,
    isThreadPreview = true,
  )
}

/**
 * Previews the thread's root message. A null root draws a grey 56×32dp placeholder and logs a
 * warning, and a deleted root shows the deleted label. Any other root gets a preview chosen by its
 * display type, aligned to the end when outgoing.
 */
@Composable
fun FakeThreadBubble(
  previousMessage: Message?,
  networkColors: NetworkColors?,
  modifier: Modifier,
  fromMe: Boolean = false,
  isPlaying: Boolean,
  onClick: () -> Unit,
  onLongClick: ((TransitionBounds, Dp, MessageBubbleShapeType) -> Unit)?,
) {
  // A missing root is treated as incoming, so it aligns to the start and uses incoming colors.
  val isOutgoing = previousMessage?.isOutgoing ?: false
  val alignment =
    if (previousMessage != null && previousMessage.isOutgoing) Alignment.End else Alignment.Start
  // Network content color wins when given; otherwise outgoing previews use primary and incoming
  // ones onSurfaceVariant.
  val textColor =
    if (isOutgoing) {
      networkColors?.contentColor() ?: MaterialTheme.colorScheme.primary
    } else {
      networkColors?.contentColor() ?: MaterialTheme.colorScheme.onSurfaceVariant
    }
  val bubbleBrush =
    if (networkColors != null) {
      SolidColor(networkColors.bubbleColor())
    } else {
      BubbleDefaults.bubbleBrush(true, isOutgoing)
    }
  // Seeded from fromMe, the same flag that is passed to MediaMessageBubble as shouldAutoplay.
  val obscureState = rememberObscureState(fromMe)
  Column(modifier, horizontalAlignment = Alignment.Start) {
    if (previousMessage == null) {
      // Keyed on Unit, so the warning is logged once each time this branch enters composition, not
      // on every recomposition.
      LaunchedEffect(Unit) {
        Timber.w("Rendering null-message fake bubble. Thread root not found?")
      }
      Box(Modifier.align(alignment)) {
        val placeholderColor = networkColors?.contentColor() ?: MaterialTheme.colorScheme.outline
        // Only the corner radius of the theme's style is used, looked up without a sender or
        // protocol.
        val cornerRadius =
          resolveBubbleStyle(BubbleTheme.current(), isOutgoing, null, null).shape.cornerRadius
        Canvas(Modifier.width(56.dp).height(32.dp)) {
          drawRoundRect(placeholderColor, cornerRadius = CornerRadius(cornerRadius.toPx()))
        }
      }
    } else if (previousMessage.isDeleted) {
      Box(Modifier.align(alignment)) {
        Row {
          val borderWidth = BubbleDefaults.ThreadBorderWidth
          val shape =
            RoundedCornerShape(
              resolveBubbleStyle(
                  BubbleTheme.current(),
                  isOutgoing,
                  previousMessage.senderId,
                  previousMessage.protocol,
                )
                .shape
                .cornerRadius
            )
          MessageBubble(
            isFromMe = isOutgoing,
            isThreadPreview = true,
            isDeleted = true,
            borderWidth = borderWidth,
            obscureState = obscureState,
            background = bubbleBrush,
            shape = shape,
          ) {
            Text(stringResource(R.string.chat_preview_deleted), color = textColor)
          }
        }
      }
    } else {
      // Filled on layout. A long click before the first layout does nothing; after that it reports
      // the bubble's bounds with a 0.dp offset and the DEFAULT shape type.
      val bubbleCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
      val bubbleModifier =
        Modifier.align(alignment).onGloballyPositioned { bubbleCoordinates.value = it }
      val longClick: (() -> Unit)? =
        if (onLongClick == null) {
          null
        } else {
          {
            bubbleCoordinates.value?.let {
              onLongClick(TransitionBounds(it), 0.dp, MessageBubbleShapeType.DEFAULT)
            }
          }
        }
      when (previousMessage.displayType) {
        MessageContentType.NOTICE,
        MessageContentType.CALL_ACTION_MESSAGE,
        MessageContentType.TEXT -> {
          // When there is no plain text, the generic text label is shown in the default text color
          // instead of textColor.
          val text = previousMessage.textContent?.plainText()
          if (text != null) {
            Box(bubbleModifier) {
              MessageBubble(
                onClick = onClick,
                onLongClick = longClick,
                isFromMe = isOutgoing,
                isThreadPreview = true,
                obscureState = obscureState,
                background = bubbleBrush,
              ) {
                Text(text, color = textColor)
              }
            }
          } else {
            Box(bubbleModifier) {
              MessageBubble(
                onClick = onClick,
                onLongClick = longClick,
                isFromMe = isOutgoing,
                isThreadPreview = true,
                obscureState = obscureState,
                background = bubbleBrush,
              ) {
                Text(stringResource(R.string.chat_preview_text))
              }
            }
          }
        }
        // Images and stickers get a border brush from network colors for the sender's side, or the
        // default brush, and go through MediaMessageBubble.
        MessageContentType.IMAGE,
        MessageContentType.STICKER -> {
          Box(bubbleModifier) {
            val mediaBorder =
              networkColors?.bubbleBrush(previousMessage.isFromMe)
                ?: BubbleDefaults.bubbleBrush(true, previousMessage.isFromMe)
            MediaMessageBubble(onClick, longClick, previousMessage, fromMe, isPlaying, mediaBorder)
          }
        }
        // Videos take the same path as images, so a video root is shown through the same compact
        // bubble.
        MessageContentType.VIDEO -> {
          Box(bubbleModifier) {
            val mediaBorder =
              networkColors?.bubbleBrush(previousMessage.isFromMe)
                ?: BubbleDefaults.bubbleBrush(true, previousMessage.isFromMe)
            MediaMessageBubble(onClick, longClick, previousMessage, fromMe, isPlaying, mediaBorder)
          }
        }
        MessageContentType.VOICE,
        MessageContentType.AUDIO -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              AudioMessagePreview(previousMessage, obscureState)
            }
          }
        }
        MessageContentType.FILE -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_file))
            }
          }
        }
        MessageContentType.LOCATION -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_location))
            }
          }
        }
        MessageContentType.MEMBERSHIP -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_membership))
            }
          }
        }
        MessageContentType.NAME -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_name))
            }
          }
        }
        MessageContentType.TOMBSTONE -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_tombstone))
            }
          }
        }
        MessageContentType.MESSAGE_EXPIRY_SETTING -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_expiry))
            }
          }
        }
        MessageContentType.STATE -> {
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(stringResource(R.string.chat_preview_state))
            }
          }
        }
        // These types render nothing, leaving the column empty.
        MessageContentType.HIDDEN,
        MessageContentType.HIDDEN_ACTION_MESSAGE,
        MessageContentType.TRANSCRIPTION,
        MessageContentType.REACTION,
        MessageContentType.NUDGE -> {}
        MessageContentType.POLL -> {
          // A missing or blank question falls back to the generic poll label, and "..." is always
          // appended. Example: "Lunch?" becomes "Lunch?...".
          val question = previousMessage.poll?.question?.takeIf { !it.isBlank() }
          val title = question ?: stringResource(R.string.chat_preview_poll)
          val pollPreview = title + "..."
          Box(bubbleModifier) {
            MessageBubble(
              onClick = onClick,
              onLongClick = longClick,
              isFromMe = isOutgoing,
              isThreadPreview = true,
              obscureState = obscureState,
              background = bubbleBrush,
            ) {
              Text(pollPreview, color = textColor)
            }
          }
        }
      }
    }
  }
}

/**
 * Draws one reply-line segment into scope. Every type except VERTICAL_LINE maps straight to one
 * primitive at centerHeight. For vertical lines, the checks run in this order: incoming
 * last-in-group, then incoming with a thread, then everything else.
 */
fun DrawReplyLine(
  scope: DrawScope,
  lineType: ReplyLineType,
  isFromMe: Boolean,
  hasReactions: Boolean,
  hasThread: Boolean,
  isLastInSenderGroup: Boolean,
  color: Color,
  centerHeight: Dp,
  density: Density,
) {
  when (lineType) {
    ReplyLineType.VERTICAL_LINE -> {
      // For the last incoming message of a sender group, reactions move the line's start below the
      // reply indicator and its gap; without reactions a DM connector is drawn at ReplyLineOffset.
      if (!isFromMe && isLastInSenderGroup) {
        if (hasReactions) {
          scope.drawVerticalLineFrom(
            color,
            density,
            centerHeight + Dimens.ReplyIndicatorHeight + Dimens.ReplyLineGap,
          )
          return
        }
        scope.drawDmConnector(color, density, ReplyLineOffset)
        return
      }
      // For incoming messages that have a thread, the line breaks around the reply indicator,
      // starting one gap above the center.
      if (!isFromMe && hasThread) {
        val height = Dimens.ReplyIndicatorHeight
        val gap = Dimens.ReplyLineGap
        scope.drawVerticalLineWithGap(color, density, centerHeight - gap, height, gap)
        return
      }
      // Own messages and other incoming messages get a line raised by ReplyLineInset; the reaction
      // and direction flags decide between a line and a DM gap.
      scope.drawVerticalLineOrDmGap(
        color,
        density,
        centerHeight - Dimens.ReplyLineInset,
        hasReactions,
        isFromMe,
      )
    }

    // Each remaining type draws its shape around centerHeight with no further conditions.
    ReplyLineType.FROM_ME -> scope.drawFromMe(color, density, centerHeight)

    ReplyLineType.TO_ME -> scope.drawToMe(color, density, centerHeight)

    ReplyLineType.LOOP -> scope.drawLoop(color, density, centerHeight)
  }
}
