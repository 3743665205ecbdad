/*
 * Draws three preference pickers as extensions on BeeperStringPref: avatar shape, message bubble
 * shape and bubble stroke. Each one reads the stored string for the PreferenceScope taken from
 * LocalPrefScope and matches it to an enum entry by name. It then lays out one 76x64 tile per
 * candidate and gives the matching tile an animated primary border. A tap launches a coroutine
 * that writes the tapped entry's name through the injected BooperDataStore in that same scope. The
 * highlight comes only from readValue and is not kept locally, so it moves only when the stored
 * value changes.
 */
package com.fenlavel.datastore

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.ui.bubble.MessageBubbleStroke as BubbleStroke
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.conversation.ui.components.message.ChatMessageBubbleStyles
import com.fenlavel.conversation.ui.components.message.LocalMessageBubbleStyleInverted
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.MessageContent
import com.fenlavel.conversation.ui.components.message.currentMessageBubbleStyles
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType
import header.PrefHeader
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import avatar.colors.AvatarPalettes

/**
 * Lets the user pick from AvatarShape.ALLOWED_USER_SETTINGS, previewing each shape on
 * avatarBugType or on a generated placeholder avatar.
 */
@Composable
fun BeeperStringPref.RenderedAsAvatarShapePref(
    avatarBugType: AvatarType?
) {
    val prefActive = isScopeOverridden()
    val dataStore: BooperDataStore = koinInject()
    val prefScope: PreferenceScope = LocalPrefScope.current
    // Raw stored string for this pref in the current scope; the enum lookup below compares it
    // against each entry's name.
    val selectedAvatarShape = readValue(this, prefScope)
    // The initial value true keeps the tiles clickable until the flow emits; any later false
    // emission disables every tile at once.
    val isEnabled: Boolean by dataStore.isEnabledFlow(this, prefScope).collectAsState(true)
    // Keyed on the stored string, so the lookup reruns only when that string changes. A name that
    // matches no entry falls back to DEFAULT, and if DEFAULT is not in ALLOWED_USER_SETTINGS then
    // no tile is highlighted.
    val currentAvatarShape = remember(selectedAvatarShape) {
        AvatarShape.entries.firstOrNull { shape -> shape.name == selectedAvatarShape }
            ?: AvatarShape.DEFAULT
    }
    val coroutineScope = rememberCoroutineScope()
    // Placeholder avatar for the previews when no avatar type is given
    val avatarType = avatarBugType ?: remember {
        AvatarType.GeneratedAvatar(
            'B',
            'P',
            AvatarPalettes.brushFor("Preview")
        )
    }
    Column {
        PrefHeader(
            getTitle(),
            prefActive,
            color = Color.Unspecified
        )
        // The summary line is skipped entirely when getSummary returns null, and the tile row then
        // follows the header directly.
        getSummary()?.let { title ->
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = ComponentDefaults.IconSize,
                    end = ComponentDefaults.LeadingIconSize,
                    bottom = 12.dp
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // SpaceBetween spreads the allowed shapes across the full width without scrolling, whereas
        // the bubble pickers below scroll horizontally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ComponentDefaults.IconSize,
                    end = ComponentDefaults.LeadingIconSize,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            AvatarShape.ALLOWED_USER_SETTINGS.forEach { shape ->
                val isSelected = currentAvatarShape == shape
                // Unselected tiles animate toward Color.Unspecified, so a selection change fades
                // the old border out and the new one in.
                val border by animateColorAsState(
                    if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Unspecified
                )
                // The border and the clip use the same RoundedCornerShape(16), and clickable comes
                // after clip, so the press ripple stays inside the rounded tile.
                Box(
                    modifier = Modifier
                        .size(76.dp, 64.dp)
                        .border(2.dp, border, RoundedCornerShape(16))
                        .clip(RoundedCornerShape(16))
                        .clickable(enabled = isEnabled) {
                            // The write runs in the rememberCoroutineScope, which is cancelled
                            // when this composable leaves composition.
                            coroutineScope.launch {
                                // Stores the enum name, which is exactly the string the
                                // firstOrNull lookup compares against on the next read.
                                dataStore.set(
                                    this@RenderedAsAvatarShapePref,
                                    shape.name,
                                    prefScope
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Every tile draws the same avatar with its own candidate shape, not with the
                    // selected one.
                    Avatar(
                        avatar = avatarType,
                        size = 32.dp,
                        shape = shape
                    )
                }
            }
        }
    }
}

/**
 * Bubble shape picker offering every MessageBubbleShapeType entry, each previewed as a bubble
 * styled for the scope's sender and direction.
 */
@Composable
fun BeeperStringPref.RenderedAsBubbleShapePref() {
    val prefActive = isScopeOverridden()
    val dataStore: BooperDataStore = koinInject()
    val prefScope: PreferenceScope = LocalPrefScope.current
    val selectedBubbleShape = readValue(this, prefScope)
    val isEnabled: Boolean by dataStore.isEnabledFlow(this, prefScope).collectAsState(true)
    // Same lookup as the avatar picker: an unknown stored name falls back to
    // MessageBubbleShapeType.DEFAULT.
    val currentBubbleShape = remember(selectedBubbleShape) {
        MessageBubbleShapeType.entries.firstOrNull { shape -> shape.name == selectedBubbleShape }
            ?: MessageBubbleShapeType.DEFAULT
    }
    // Without a message-sender scope the previews render as incoming, since outgoing defaults to
    // false.
    val isOutgoing = prefScope.getMessageSenderScope()?.outgoing ?: false
    val contentStyle: ChatMessageBubbleStyles = LocalMessageBubbleStyleInverted.currentMessageBubbleStyles()
    // Resolves the style for this direction and the scope's sender id (null if there is no sender
    // scope), so the previews pick up that sender's corner radius.
    val bubbleStyle = contentStyle.resolve(
        isOutgoing,
        prefScope.getSenderScope()?.senderId
    )
    // One corner radius is shared by all candidates, so the tiles differ only in shape type.
    val bubbleCornerRadius = bubbleStyle.shape.cornerRadius
    val coroutineScope = rememberCoroutineScope()
    // Tiles get a 40% alpha surfaceVariant background, while the bubble itself is filled with
    // onSurfaceVariant so it stands out.
    val bubbleColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
    val previewColor = MaterialTheme.colorScheme.onSurfaceVariant
    Column {
        PrefHeader(
            getTitle(),
            prefActive,
            color = Color.Unspecified
        )
        getSummary()?.let { title ->
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = ComponentDefaults.IconSize,
                    end = ComponentDefaults.LeadingIconSize,
                    bottom = 12.dp
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // horizontalScroll is applied before padding, so the start and end insets scroll together
        // with the tiles.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = ComponentDefaults.IconSize,
                    end = ComponentDefaults.LeadingIconSize,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Unlike the avatar picker, every entry is offered here, with no allowed-subset
            // filter.
            MessageBubbleShapeType.entries.forEach { shape ->
                val bubbleShape = MessageBubbleShape(shape, bubbleCornerRadius)
                val isSelected = currentBubbleShape == shape
                val border by animateColorAsState(
                    if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Unspecified
                )
                Box(
                    modifier = Modifier
                        .size(76.dp, 64.dp)
                        .border(2.dp, border, RoundedCornerShape(16))
                        .clip(RoundedCornerShape(16))
                        .background(bubbleColor, RectangleShape)
                        .clickable(enabled = isEnabled) {
                            coroutineScope.launch {
                                dataStore.set(
                                    this@RenderedAsBubbleShapePref,
                                    shape.name,
                                    prefScope
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The copy replaces the fill, the shape and the stroke (set to DEFAULT), and
                    // the content lambda is empty, so only the bubble silhouette shows.
                    MessageContent(
                        modifier = Modifier.size(64.dp, 32.dp),
                        isMine = isOutgoing,
                        bubbleStyle = bubbleStyle.copy(bubbleColor = previewColor, shape = bubbleShape, stroke = BubbleStroke.DEFAULT),
                    ) { }
                }
            }
        }
    }
}

/**
 * Bubble stroke picker: one tile per MessageBubbleStrokeType, each previewing that outline on the
 * scope's currently resolved bubble shape.
 */
@Composable
fun BeeperStringPref.RenderedAsBubbleStrokePref() {
    val prefActive = isScopeOverridden()
    val dataStore: BooperDataStore = koinInject()
    val prefScope: PreferenceScope = LocalPrefScope.current
    val selectedBubbleStroke = readValue(this, prefScope)
    val isEnabled: Boolean by dataStore.isEnabledFlow(this, prefScope).collectAsState(true)
    // There is no fallback here: an unmatched or unset stored value leaves this null, so no tile
    // is highlighted.
    val currentBubbleStroke = remember(selectedBubbleStroke) {
        MessageBubbleStrokeType.entries.firstOrNull { shape -> shape.name == selectedBubbleStroke }
    }
    val prefSenderScope = prefScope.getMessageSenderScope()
    val isOutgoing = prefSenderScope?.outgoing ?: false
    // The sender id is null when the scope has no sender scope, and resolve is then called with
    // null.
    val senderId = prefScope.getSenderScope()?.senderId
    val contentStyle: ChatMessageBubbleStyles = LocalMessageBubbleStyleInverted.currentMessageBubbleStyles()
    val bubbleStyle = contentStyle.resolve(
        isOutgoing,
        senderId
    )
    // The resolved shape is kept as is, so the stroke previews follow whatever bubble shape
    // currently applies in this scope.
    val bubbleShape = bubbleStyle.shape
    val bubbleColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
    // A single stroke color is shared by every tile, so only the stroke type differs between
    // previews.
    val strokeColor = MaterialTheme.colorScheme.onSurfaceVariant
    val coroutineScope = rememberCoroutineScope()
    Column {
        PrefHeader(
            getTitle(),
            prefActive,
            color = Color.Unspecified
        )
        getSummary()?.let { title ->
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = ComponentDefaults.IconSize,
                    end = ComponentDefaults.LeadingIconSize,
                    bottom = 12.dp
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(
                    start = ComponentDefaults.IconSize,
                    end = ComponentDefaults.LeadingIconSize,
                    bottom = 8.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Iterates all stroke types, including NONE, which is drawn as an icon below.
            MessageBubbleStrokeType.entries.forEach { strokeType ->
                val isSelected = currentBubbleStroke == strokeType
                val border by animateColorAsState(
                    if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Unspecified
                )
                Box(
                    modifier = Modifier
                        .size(76.dp, 64.dp)
                        .border(2.dp, border, RoundedCornerShape(16))
                        .clip(RoundedCornerShape(16))
                        .background(bubbleColor, RectangleShape)
                        .clickable(enabled = isEnabled) {
                            coroutineScope.launch {
                                dataStore.set(
                                    this@RenderedAsBubbleStrokePref,
                                    strokeType.name,
                                    prefScope
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The "no stroke" option is shown as an icon instead of a bubble preview
                    if (strokeType == MessageBubbleStrokeType.NONE) {
                        // contentDescription is null, so screen readers get no label for the
                        // no-stroke tile.
                        Icon(
                            Icons.Filled.Clear,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    } else {
                        // The fill is transparent, so each tile shows only the outline for its
                        // own strokeType.
                        MessageContent(
                            modifier = Modifier.size(64.dp, 32.dp),
                            isMine = isOutgoing,
                            bubbleStyle = bubbleStyle.copy(bubbleColor = Color.Transparent, shape = bubbleShape, stroke = BubbleStroke(strokeType, strokeColor)),
                        ) { }
                    }
                }
            }
        }
    }
}
