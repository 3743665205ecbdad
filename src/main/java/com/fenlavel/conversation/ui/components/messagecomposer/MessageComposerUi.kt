/*
 * Compose building blocks for the message composer: a rounded input pill, the row that frames it,
 * circular icon and send buttons, a play/pause toggle and a send-later banner, plus
 * ComposerScreen, which puts them together into the composer bar. ComposerScreen picks a hint from
 * the draft state and the chat network, merges the plain and custom emoji flows into one stream of
 * text to insert, and lays out an attach button, a ComposerInput pill holding the text field, and
 * a SendButton inside a ComposerRow. ComposerInput is a RowScope extension so it can claim the
 * leftover width with weight, and it stacks an optional SendLaterBanner, attachment previews and
 * an input row whose leading, text and trailing slots the caller supplies. Taps are handed back to
 * the caller through the lambdas passed in, and the shared sizes come from the private constants
 * near the end.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.conversation.ui.components.audio.PlaybackState
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingState
import com.fenlavel.database.persistent.bridges.BridgeUserProfile
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefFlow
import com.fenlavel.datastore.prefs.ConversationPrefs
import com.fenlavel.designsystem.utils.HapticFeedbackType
import com.fenlavel.designsystem.modifier.clickable
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import app.bridge.protocols.BridgeSpec
import app.composer.TextFieldInput
import app.composer.commands.Suggestion
import androidx.compose.foundation.combinedClickable

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.koin.compose.koinInject
import app.text.isVowel
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.CustomEmojiSpan

@Composable
@JvmName("ComposerIconButton")
fun ComposerIconButton(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color,
    iconSize: Dp = 24.dp,
    size: Dp = 40.dp,
    contentDescription: String?,
    onClick: () -> Unit
) {
    // The ripple is unbounded with a 24dp radius, so with the default 40dp box it spreads 48dp
    // across, 4dp past each edge; passing a null interactionSource leaves the clickable to manage
    // its own.
    Box(
        modifier = modifier
            .size(size)
            .clickable(
                interactionSource = null,
                indication = ripple(bounded = false, radius = 24.dp),
                role = Role.Button,
                feedback = HapticFeedbackType.VIRTUAL_KEY,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}

@Composable
fun RowScope.ComposerInput(
    backgroundColor: Color,
    accentColor: Color?,
    isCompact: Boolean,
    textField: @Composable RowScope.(Modifier) -> Unit,
    media: List<ComposerAttachment2>,
    linkPreviews: List<LinkPreviewEntity>,
    onComposerAttachmentMediaTapped: (ComposerAttachment2) -> Unit,
    onComposerAttachmentRemoved: (ComposerAttachment2) -> Unit,
    leadingContent: @Composable () -> Unit,
    onLinkPreviewRemoved: (LinkPreviewEntity) -> Unit,
    onSendLaterRescheduleClick: () -> Unit,
    onSendLaterCancelClick: (() -> Unit)?,
    trailingContent: @Composable () -> Unit,
    requestFocus: () -> Unit,
    scheduledSend: SendLaterSettings?,
    border: BorderStroke?,
    outlineColor: Color?,
) {
    // Animated so that switching between the bordered, compact and expanded looks eases the
    // corners instead of jumping: a border wins and gives 18dp, otherwise compact gives the pill
    // radius and expanded gives 22dp.
    val cornerRadius by animateDpAsState(
        if (border != null) 18.dp
        else if (isCompact) PillCornerRadius
        else 22.dp
    )
    val shape = RoundedCornerShape(cornerRadius)

    // Order matters here: the background is painted in the shape, content is clipped to it, and
    // the border is drawn last so it sits on top. The trailing clickable makes a tap anywhere in
    // the pill that no child consumes call requestFocus, with no haptic feedback. weight is why
    // this must run inside a RowScope.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, fill = true)
            .heightIn(min = ComposerMinHeight)
            .background(backgroundColor, shape)
            .clip(shape)
            .then(
                if (border != null) {
                    // A caller-supplied border takes precedence over outlineColor; outlineColor
                    // alone draws a fixed 2dp outline, and with neither no border is drawn.
                    Modifier.border(border, shape)
                } else if (outlineColor != null) {
                    Modifier.border(2.dp, outlineColor, shape)
                } else {
                    Modifier
                }
            )
            .clickable(feedback = HapticFeedbackType.NO_HAPTICS, onClick = { requestFocus() }),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // The banner appears only while the draft has a schedule; the cancel button inside it
            // also depends on onSendLaterCancelClick being non-null.
            if (scheduledSend != null) {
                SendLaterBanner(
                    scheduledSend,
                    onSendLaterRescheduleClick,
                    onSendLaterCancelClick,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp)
                )
            }
            // The attachment strip and its 4dp spacer are drawn only if at least one media item or
            // link preview exists, so an empty draft adds no height.
            if (media.isNotEmpty() || linkPreviews.isNotEmpty()) {
                ComposerAttachments(
                    media, onComposerAttachmentMediaTapped,
                    onComposerAttachmentRemoved,
                    linkPreviews, onLinkPreviewRemoved
                )
                Spacer(Modifier.size(4.dp))
            }
            val highlightColor by animateColorAsState(accentColor ?: Color.Unspecified)
            // With no accent the inset and highlight collapse to 0dp; with an accent an 8dp inset
            // on the start, end and bottom (not the top) lets the pill background show around the
            // tinted inner row. The padding comes before background, so the highlight is drawn
            // inside the inset, and the later 4dp end padding is inside it.
            val highlightPadding by animateDpAsState(if (accentColor == null) 0.dp else 8.dp)
            Row(
                modifier = Modifier
                    .padding(start = highlightPadding, end = highlightPadding, bottom = highlightPadding)
                    .background(highlightColor, RoundedCornerShape(PillCornerRadius))
                    .padding(end = 4.dp),
                verticalAlignment = if (isCompact) Alignment.CenterVertically else Alignment.Bottom
            ) {
                // The leading slot is pinned to the top and the text field to the centre
                // regardless of the row's own alignment, so only trailingContent follows the
                // compact/expanded rule.
                Box(Modifier.align(Alignment.Top)) {
                    leadingContent()
                }
                textField(Modifier.align(Alignment.CenterVertically))
                trailingContent()
            }
        }
    }
}

@Composable
internal fun ComposerRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: @Composable RowScope.() -> Unit
) {
    // heightIn comes before padding, so the 48dp minimum includes the 8dp top and 2dp bottom
    // padding, leaving the content at least 38dp of height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = ComposerMinHeight)
            .padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 2.dp
            ),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun ComposerScreen(
    draftState: MessageComposerState,
    enabled: Boolean,
    chatNetwork: BridgeSpec,
    protocol: BridgeProtocol,
    bridge: BridgeUserProfile?,
    avatarType: AvatarType?,
    onClickAvatar: (() -> Unit)?,
    isLoading: Boolean,
    textStateActions: Flow<TextFieldInput>,
    emojiToAdd: Flow<String>,
    customEmojiToAdd: Flow<CustomEmojiSuggestion>,
    onClickAdd: () -> Unit,
    onClickMic: () -> Unit,
    onClickKeyboard: () -> Unit,
    onClickNetworkSelection: () -> Unit,
    onSendActionPerformed: () -> Unit,
    onTextChanged: (String) -> Unit,
    onTextStateChangeApplied: () -> Unit,
    onComposerAttachmentMediaTapped: (ComposerAttachment2) -> Unit,
    onComposerAttachmentRemoved: (ComposerAttachment2) -> Unit,
    onLinkPreviewRemoved: (LinkPreviewEntity) -> Unit,
    onMediaReceivedFromClipboard: (Uri) -> Unit,
    onStopVoiceRecordingClicked: () -> Unit,
    onDeleteVoiceRecordingClicked: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onTextFieldClicked: () -> Unit,
    showVoiceRecorder: Boolean,
    isRecording: Boolean,
    player: Media3AudioPlayer?,
    showNetworkSelection: Boolean,
    showAvatar: Boolean,
    isPlaying: Boolean,
    isArchived: Boolean,
    setArchived: () -> Unit,
    onClickReplyCancel: (() -> Unit)?,
    onClickScheduledSend: (() -> Unit)?,
    onClickCancelEdit: () -> Unit,
    suggestions: Suggestion?,
    isMessageRequest: Boolean,
    messageRequestsEnabled: Boolean,
) {
    // The data store comes from the Koin graph; the send-later flag reads false until the
    // preference flow first emits.
    val dataStore: BooperDataStore = koinInject()
    val showSendLater by prefFlow(ConversationPrefs.sendLaterEnabled, dataStore)
        .collectAsState(initial = false)
    // For the one network display name matched here, the protocol id narrows the label to "RCS" or
    // "SMS", and any other id keeps the display name; every other network uses its display name
    // unchanged.
    val networkPlaceholder =
        if (chatNetwork.getDisplayName() == "Google Messages") {
            when (protocol.id) {
                "gmessages-rcs" -> "RCS"
                "gmessages-sms" -> "SMS"
                else -> "Google Messages"
            }
        } else chatNetwork.getDisplayName()
    val isEditing = draftState is MessageComposerState.Edit
    // A voice draft (its text input locked while it records) shows no hint at all, whatever the
    // reply or request state.
    val hint =
        if (draftState is MessageComposerState.VoiceComposerState) {
            ""
        } else {
            // Branches are tried in order: editing beats reply, reply beats the message-request
            // check, and the request hint is used only when the chat is a message request and
            // requests are enabled.
            when {
                isEditing -> stringResource(R.string.action_edit_message)
                draftState is MessageComposerState.Reply ->
                    stringResource(R.string.composer_hint_reply_on_network, networkPlaceholder)
                !isMessageRequest || !messageRequestsEnabled -> {
                    // Network names that are read with a leading vowel sound (e.g. "SMS", "RCS") take the vowel form
                    val startsWithVowelSound = networkPlaceholder.isNotEmpty() && (
                        networkPlaceholder.first().isVowel() ||
                            (networkPlaceholder.length >= 2 &&
                                networkPlaceholder.first().let { first ->
                                    first.isUpperCase() &&
                                        (first.isVowel() ||
                                            when (first) {
                                                'F', 'H', 'X', 'R', 'S', 'L', 'M', 'N' -> true
                                                else -> false
                                            }) &&
                                        (networkPlaceholder[1].isUpperCase() || !networkPlaceholder[1].isLetter())
                                })
                        )
                    if (startsWithVowelSound) {
                        stringResource(R.string.composer_hint_send_message_to_network_with_vowel, networkPlaceholder)
                    } else {
                        stringResource(R.string.composer_hint_send_message_to_network_no_vowel, networkPlaceholder)
                    }
                }
                else -> stringResource(R.string.composer_hint_message_request)
            }
        }
    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    val contentColor = MaterialTheme.colorScheme.onSurface
    val secondaryContentColor = MaterialTheme.colorScheme.onSurfaceVariant
    val accentColor = MaterialTheme.colorScheme.primary
    // Keyed on both flows, so the merged flow is rebuilt only when a caller passes new flow
    // instances. merge passes plain and custom emoji along as each arrives, and the result is a
    // single stream of text for the field to insert.
    val emojiInsertions = remember(emojiToAdd, customEmojiToAdd) {
        merge(
            emojiToAdd.map { ComposerEmoji.Emoji(it) },
            customEmojiToAdd.map { ComposerEmoji.CustomEmoji(it) }
        ).map { emoji ->
            when (emoji) {
                is ComposerEmoji.Emoji -> emoji.value
                // A custom emoji goes in as its `:shortcode:` text under the span that draws it.
                is ComposerEmoji.CustomEmoji -> SpannableString(":${emoji.value.shortcode}:").apply {
                    // The span runs from 0 to the full length of the shortcode text.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed right before or after it out
                    // of the span.
                    setSpan(CustomEmojiSpan(null, emoji.value.packId, emoji.value.shortcode, emoji.value.mxcUrl, emoji.value.body), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
    // Children are pushed to the bottom of the column, which keeps 16dp clear beneath the composer
    // bar.
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Left to right: the optional attach/keyboard button, the pill (which takes all remaining
        // width through its weight), then the send button.
        ComposerRow {
            // The attach button, out of the pill: it opens the attachment selector (onClickAdd),
            // or shows the keyboard while the emoji or emote picker is open (isRecording carries
            // that flag), as MessageComposerAttachmentIconContent draws it. A voice draft has none.
            if (draftState !is MessageComposerState.VoiceComposerState) {
                OutOfComposerButton(
                    painter = painterResource(if (isRecording) R.drawable.ic_keyboard_24 else R.drawable.add),
                    background = containerColor,
                    tint = secondaryContentColor,
                    onClick = if (isRecording) onClickKeyboard else onClickAdd,
                )
            }
            // The empty lists and null scheduledSend mean that no attachments, banner or border
            // are drawn here. The pill holds the text field, which shows the hint while empty.
            ComposerInput(
                backgroundColor = containerColor,
                accentColor = null,
                isCompact = true,
                textField = { modifier ->
                    ComposerTextField(
                        hint, secondaryContentColor, contentColor, onMediaReceivedFromClipboard, textStateActions,
                        onTextStateChangeApplied, emojiInsertions, onSendActionPerformed, onTextFieldClicked,
                        { onTextChanged(it.text.toString()) }, onFocusChanged, null, false, modifier.weight(1f),
                    )
                },
                media = listOf(),
                linkPreviews = listOf(),
                onComposerAttachmentMediaTapped = onComposerAttachmentMediaTapped,
                onComposerAttachmentRemoved = onComposerAttachmentRemoved,
                leadingContent = { },
                onLinkPreviewRemoved = onLinkPreviewRemoved,
                onSendLaterRescheduleClick = { },
                onSendLaterCancelClick = null,
                trailingContent = { },
                requestFocus = onTextFieldClicked,
                scheduledSend = null,
                border = null,
                outlineColor = null,
            )
            // The send button is disabled only while loading, and it gets no long-press action
            // here.
            SendButton(
                enabled = !isLoading,
                color = accentColor,
                onClick = onSendActionPerformed,
                onLongClick = null,
            )
        }
    }
}

@Composable
fun ComposerCircleButton(
    modifier: Modifier,
    painter: Painter,
    backgroundColor: Color,
    tint: Color,
    onClick: () -> Unit,
    iconSize: Dp = 24.dp,
    size: Dp = 48.dp
) {
    // Clipping before clickable keeps the ripple inside the circle, and size after clickable makes
    // the whole 48dp circle the touch target by default.
    Box(
        modifier
            .clip(CircleShape)
            .clickable(onClick = onClick, feedback = HapticFeedbackType.VIRTUAL_KEY)
            .size(size)
            .background(backgroundColor, CircleShape)
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.Center),
            tint = tint
        )
    }
}

@Composable
@JvmName("SendButton")
fun SendButton(
    enabled: Boolean,
    color: Color,
    icon: Painter = painterResource(R.drawable.composer_send_upwards_icon),
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?
) {
    // The test tag lets UI tests find this button. While disabled the circle uses the theme's
    // outline colour instead of color, and combinedClickable ignores both tap and long press. A
    // null onLongClick registers no long-press handler at all, and the wrapping lambdas re-read
    // the parameters at call time.
    Box(
        Modifier
            .testTag("sendButton")
            .size(36.dp)
            .clip(CircleShape)
            .semantics(mergeDescendants = false) { role = Role.Button }
            .background(if (enabled) color else MaterialTheme.colorScheme.outline)
            .combinedClickable(
                enabled = enabled,
                onLongClick = if (onLongClick != null) {
                    { onLongClick() }
                } else null,
                onClick = { onClick() }
            )
    ) {
        // The icon is always tinted onPrimary, in both the enabled and the disabled colour.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = MaterialTheme.colorScheme.onPrimary
        )
    }
}

@Composable
@JvmName("ComposerActionIcon")
fun ComposerActionIcon(
    painter: Painter,
    backgroundColor: Color,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Float = 36f
) {
    // Taps reach onClick through the modifier's clickable with virtual-key haptics, and the circle
    // is sized from a plain Float turned into dp, 36dp by default.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .clip(CircleShape)
            .clickable(onClick = onClick, feedback = HapticFeedbackType.VIRTUAL_KEY)
            .size(size.dp)
            .background(backgroundColor, CircleShape),
        enabled = false
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            tint = tint
        )
    }
}

@Composable
fun PlayPauseButton(playbackState: PlaybackState?, onClick: () -> Unit) {
    // The when is used as a value without an else, so these branches cover every PlaybackState
    // case. Playing shows pause, Paused and Idle show play, and a null state yields no icon.
    val iconRes = when (playbackState) {
        is PlaybackState.Playing -> R.drawable.pause_fill_24px
        is PlaybackState.Paused, is PlaybackState.Idle -> R.drawable.play_fill_24px
        null -> null
    }
    // Keyed on the drawable id, so the transition runs only when the icon actually changes; moving
    // to null animates the button away and leaves nothing drawn.
    AnimatedContent(
        targetState = iconRes,
        label = "composerPlayButton"
    ) { res ->
        if (res != null) {
            ComposerIconButton(
                painter = painterResource(res),
                tint = MaterialTheme.colorScheme.onSurface,
                contentDescription = null,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun RowScope.VoiceMessageButton(
    state: VoiceRecorderRenderState,
    enabled: Boolean,
    backgroundColor: Color,
    onPress: (() -> Unit)?,
    onRelease: (() -> Unit)?,
    onDragDown: (() -> Unit)?,
    onDragUp: (() -> Unit)?
) {
    // The content lambda ignores the target state, so a state change animates between two
    // identical send buttons. A tap calls onRelease and a long press calls onPress, each only when
    // it is set.
    AnimatedContent(
        targetState = state,
        modifier = Modifier.align(Alignment.CenterVertically),
        label = "voiceMessageSendButton"
    ) { _ ->
        SendButton(
            enabled = enabled,
            color = backgroundColor,
            onClick = { onRelease?.invoke() },
            onLongClick = onPress,
        )
    }
}

/**
 * Only a stopped recording has a file; any other state or null gives null.
 */
private fun getRecordingFile(path: VoiceRecordingState?): File? {
    // The path is turned into a File without touching the disk, so the result says nothing about
    // whether the file still exists.
    val recorded = path as? VoiceRecordingState.Stopped ?: return null
    return File(recorded.recordedInfo.localVoicePath)
}

private val MediaPreviewSize = 68.dp
private val ComposerMinHeight = 48.dp
/**
 * Far larger than half of any composer height here, so RoundedCornerShape clamps it and the ends
 * come out fully round.
 */
private val PillCornerRadius = 100.dp

/**
 * The banner over a draft that is scheduled: when it will be sent (tap to pick another time) and,
 * when cancelling is offered, a button that drops the schedule.
 */
@Composable
internal fun SendLaterBanner(
    scheduledSend: SendLaterSettings,
    onRescheduleClick: () -> Unit,
    onCancelClick: (() -> Unit)?,
    modifier: Modifier,
) {
    // Recomputed only when the timestamp changes. The value is epoch milliseconds formatted as a
    // medium date and short time in the device's default locale and time zone.
    val time = remember(scheduledSend.sendLaterTimestamp) {
        java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
            .format(java.util.Date(scheduledSend.sendLaterTimestamp))
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The text takes all width left beside the cancel button, and tapping it calls
        // onRescheduleClick.
        Text(
            text = stringResource(R.string.composer_send_later_banner, time),
            modifier = Modifier
                .weight(1f)
                .clickable(onClick = onRescheduleClick, feedback = HapticFeedbackType.VIRTUAL_KEY),
            color = MaterialTheme.colorScheme.primary,
        )
        if (onCancelClick != null) {
            // A 24dp box with a 16dp icon keeps the banner short; the button's 24dp ripple radius
            // draws a 48dp circle around this smaller box.
            ComposerIconButton(
                painter = painterResource(R.drawable.close_24px),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                iconSize = 16.dp,
                size = 24.dp,
                contentDescription = stringResource(R.string.action_cancel),
                onClick = onCancelClick,
            )
        }
    }
}
