package com.fenlavel.datastore

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import bubble.BubbleStroke
import clicking.clickableItem
import clipping.clipTo
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.conversation.ui.components.message.LocalMessageBubbleContentStyleInverted
import com.fenlavel.conversation.ui.components.message.MessageBubbleContentStyles
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape
import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType
import com.fenlavel.conversation.ui.components.message.MessageBubbleSurface
import com.fenlavel.conversation.ui.components.message.currentMessageBubbleStyles
import com.fenlavel.conversation.ui.components.message.messageBubbleBrush
import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType
import header.PrefHeader
import icons.NoStrokeIcon
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import avatar.colors.AvatarPalettes
import app.shape.corner.CornerSizes

@Composable
fun BeeperStringPref.RenderedAsAvatarShapePref(
    avatarBugType: AvatarType?
) {
    val prefActive = isPrefActive(this, null)
    val dataStore: BooperDataStore = koinInject()
    val prefScope: PreferenceScope = LocalPreferenceScope.current
    val selectedAvatarShape = readValue(this, prefScope)
    // Starts as true, so tiles are clickable until isEditable emits its first value.
    val isEnabled: Boolean by dataStore.isEditable(this, prefScope).collectAsState(true)
    // An unknown, renamed or unset stored name falls back to DEFAULT, so one tile is still
    // highlighted. The lookup reruns only when the stored string changes.
    val currentAvatarShape = remember(selectedAvatarShape) {
        AvatarShape.entries.firstOrNull { shape -> shape.name == selectedAvatarShape }
            ?: AvatarShape.DEFAULT
    }
    val coroutineScope = rememberCoroutineScope()
    // Placeholder avatar for the previews when no avatar type is given
    val avatarType = avatarBugType ?: remember {
        // Remembered without keys, so the placeholder and its brush are built once rather than on
        // every recomposition.
        AvatarType.GeneratedAvatar(
            'B',
            'P',
            AvatarPalettes.brushFor("Preview")
        )
    }
    Column {
        PrefHeader(
            label(),
            prefActive,
            color = Color.Unspecified
        )
        // The title line is optional and is omitted when title() is null.
        title()?.let { title ->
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
        // The avatar row does not scroll. SpaceBetween spreads the fixed set of allowed shapes
        // across the full width.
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
            // Only ALLOWED_USER_SETTINGS are offered. If the stored shape is a valid entry outside
            // this list, no tile is highlighted.
            AvatarShape.ALLOWED_USER_SETTINGS.forEach { shape ->
                val isSelected = currentAvatarShape == shape
                // The selection border animates to primary when this tile becomes selected.
                // Unselected tiles use Color.Unspecified.
                val border by animateColorAsState(
                    if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Unspecified
                )
                // The border and the clip use the same 16% corner shape, so the outline follows
                // the clipped content. The border comes before the clip so the clip does not cut
                // it.
                Box(
                    modifier = Modifier
                        .size(76.dp, 64.dp)
                        .border(2.dp, border, CornerSizes.allPercent(16f))
                        .clipTo(CornerSizes.allPercent(16f))
                        .clickableItem(isEnabled) {
                            // setString suspends, so it runs in the composition-bound scope. The
                            // write is cancelled if this composable leaves composition first.
                            coroutineScope.launch {
                                dataStore.setString(
                                    this@RenderedAsAvatarShapePref,
                                    shape.name,
                                    prefScope
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Avatar(
                        avatarType = avatarType,
                        avatarSize = 32f,
                        avatarShape = shape
                    )
                }
            }
        }
    }
}

@Composable
fun BeeperStringPref.RenderedAsBubbleShapePref() {
    val prefActive = isPrefActive(this, null)
    val dataStore: BooperDataStore = koinInject()
    val prefScope: PreferenceScope = LocalPreferenceScope.current
    val selectedBubbleShape = readValue(this, prefScope)
    // Starts as true, so tiles are clickable until isEditable emits its first value.
    val isEnabled: Boolean by dataStore.isEditable(this, prefScope).collectAsState(true)
    val currentBubbleShape = remember(selectedBubbleShape) {
        MessageBubbleShapeType.entries.firstOrNull { shape -> shape.name == selectedBubbleShape }
            ?: MessageBubbleShapeType.DEFAULT
    }
    // Without a message sender scope, the previews render as incoming bubbles.
    val isOutgoing = prefScope.getMessageSenderScope()?.outgoing ?: false
    val contentStyle: MessageBubbleContentStyles = currentMessageBubbleStyles(LocalMessageBubbleContentStyleInverted)
    val bubbleStyle = contentStyle.resolve(
        isOutgoing,
        prefScope.getSenderScope()?.senderId
    )
    // The current style's corner radius is reused for every preview, so the tiles differ only in
    // shape type.
    val bubbleCornerRadius = bubbleStyle.shape.cornerRadius
    val coroutineScope = rememberCoroutineScope()
    // The tile fill uses surfaceVariant at 40% alpha, so the solid preview bubble stands out
    // against it.
    val bubbleColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
    val previewColor = MaterialTheme.colorScheme.onSurfaceVariant
    Column {
        PrefHeader(
            label(),
            prefActive,
            color = Color.Unspecified
        )
        title()?.let { title ->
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
        // horizontalScroll is placed before padding, so the padding scrolls with the tiles instead
        // of staying fixed.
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
            // Every shape type is offered. The row scrolls horizontally, so adding entries does
            // not squeeze the tiles.
            MessageBubbleShapeType.entries.forEach { shape ->
                val bubbleShape = messageBubbleBrush(
                    disableSharedTransition = false,
                    isOutgoing = isOutgoing,
                    isEmote = false,
                    shape = MessageBubbleShape(shape, bubbleCornerRadius)
                )
                val isSelected = currentBubbleShape == shape
                val border by animateColorAsState(
                    if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Unspecified
                )
                // The clip comes before the background, so the translucent fill takes the tile's
                // rounded corners.
                Box(
                    modifier = Modifier
                        .size(76.dp, 64.dp)
                        .border(2.dp, border, CornerSizes.allPercent(16f))
                        .clipTo(CornerSizes.allPercent(16f))
                        .background(bubbleColor, RectangleShape)
                        .clickableItem(isEnabled) {
                            // setString suspends, so it runs in the composition-bound scope. The
                            // write is cancelled if this composable leaves composition first.
                            coroutineScope.launch {
                                dataStore.setString(
                                    this@RenderedAsBubbleShapePref,
                                    shape.name,
                                    prefScope
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    MessageBubbleSurface(
                        modifier = Modifier.size(64.dp, 32.dp),
                        isOutgoing = isOutgoing,
                        brush = SolidColor(previewColor),
                        shape = bubbleShape,
                        stroke = BubbleStroke.Default
                    ) { }
                }
            }
        }
    }
}

@Composable
fun BeeperStringPref.RenderedAsBubbleStrokePref() {
    val prefActive = isPrefActive(this, null)
    val dataStore: BooperDataStore = koinInject()
    val prefScope: PreferenceScope = LocalPreferenceScope.current
    val selectedBubbleStroke = readValue(this, prefScope)
    // Starts as true, so tiles are clickable until isEditable emits its first value.
    val isEnabled: Boolean by dataStore.isEditable(this, prefScope).collectAsState(true)
    val currentBubbleStroke = remember(selectedBubbleStroke) {
        // Unlike the shape prefs, there is no DEFAULT fallback. An unset or unknown value leaves
        // currentBubbleStroke null and no tile highlighted.
        MessageBubbleStrokeType.entries.firstOrNull { shape -> shape.name == selectedBubbleStroke }
    }
    val prefSenderScope = prefScope.getMessageSenderScope()
    val isOutgoing = prefSenderScope?.outgoing ?: false
    val senderId = prefScope.getSenderScope()?.senderId
    val contentStyle: MessageBubbleContentStyles = currentMessageBubbleStyles(LocalMessageBubbleContentStyleInverted)
    val bubbleStyle = contentStyle.resolve(
        isOutgoing,
        senderId
    )
    // Built once, outside the loop, because every stroke option previews the same shape. Only the
    // stroke varies per tile.
    val bubbleShape = messageBubbleBrush(
        disableSharedTransition = false,
        isOutgoing = isOutgoing,
        isEmote = false,
        shape = bubbleStyle.shape,
    )
    // The tile fill uses surfaceVariant at 40% alpha, so the stroke-only preview stands out
    // against it.
    val bubbleColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
    val strokeColor = MaterialTheme.colorScheme.onSurfaceVariant
    val coroutineScope = rememberCoroutineScope()
    Column {
        PrefHeader(
            label(),
            prefActive,
            color = Color.Unspecified
        )
        title()?.let { title ->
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
        // horizontalScroll is placed before padding, so the padding scrolls with the tiles instead
        // of staying fixed.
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
            MessageBubbleStrokeType.entries.forEach { strokeType ->
                val isSelected = currentBubbleStroke == strokeType
                val border by animateColorAsState(
                    if (isSelected) MaterialTheme.colorScheme.primary
                    else Color.Unspecified
                )
                // The clip comes before the background, so the translucent fill takes the tile's
                // rounded corners.
                Box(
                    modifier = Modifier
                        .size(76.dp, 64.dp)
                        .border(2.dp, border, CornerSizes.allPercent(16f))
                        .clipTo(CornerSizes.allPercent(16f))
                        .background(bubbleColor, RectangleShape)
                        .clickableItem(isEnabled) {
                            // setString suspends, so it runs in the composition-bound scope. The
                            // write is cancelled if this composable leaves composition first.
                            coroutineScope.launch {
                                dataStore.setString(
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
                        Icon(
                            NoStrokeIcon,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    } else {
                        // No fill brush is given and showStroke is set, so each tile shows the
                        // outline for its own strokeType.
                        MessageBubbleSurface(
                            modifier = Modifier.size(64.dp, 32.dp),
                            isOutgoing = isOutgoing,
                            showStroke = true,
                            shape = bubbleShape,
                            stroke = BubbleStroke(strokeType, strokeColor),
                        ) { }
                    }
                }
            }
        }
    }
}
