/*
 * Builds the appearance settings screen and the preview and picker pieces it is made of. The entry
 * composable turns the route's optional chat id into a chat or global preference scope. It then
 * composes the content inside ChatUtils.ProvideAppearance, passing that scope and the view model's
 * shared model. The expandable rows follow one pattern: a ListItemContent header flips a local
 * expanded flag, and AnimatedVisibility then reveals a row of SelectionBorder tiles. Tile clicks
 * either write to BooperDataStore through a composition-bound coroutine scope or hand the choice
 * to a caller callback. PrefItem picks a renderer for a preference by its subtype and key, and
 * recurses through list preferences.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarShape
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.conversation.ui.components.shaderBackground
import com.fenlavel.conversation.ui.components.wallpaperBackground
import com.fenlavel.conversation.ui.components.message.bubbleColor
import com.fenlavel.conversation.ui.components.message.contrastRatio
import com.fenlavel.conversation.ui.components.message.LocalMessageBubbleStyle
import com.fenlavel.conversation.ui.components.message.currentMessageBubbleStyles
import com.fenlavel.conversation.ui.components.message.textColor
import com.fenlavel.conversation.ui.components.message.MessageContent
import com.fenlavel.datastore.BeeperColorPref
import com.fenlavel.datastore.Rendered
import com.fenlavel.datastore.BeeperIntPref
import com.fenlavel.datastore.RenderedAsAvatarShapePref
import com.fenlavel.datastore.RenderedAsBubbleShapePref
import com.fenlavel.datastore.RenderedAsBubbleStrokePref
import com.fenlavel.datastore.RenderedAsSliderPref
import com.fenlavel.datastore.BeeperListPref
import com.fenlavel.datastore.BeeperPref
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope as PrefScope
import com.fenlavel.datastore.isOverridden
import com.fenlavel.datastore.isScopeOverridden
import com.fenlavel.datastore.readColorValue
import com.fenlavel.datastore.readValue
import com.fenlavel.datastore.titleWithOptionalSwitch
import com.fenlavel.datastore.prefs.AppearancePrefs
import java.io.File
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.compose.koinInject
import avatar.colors.AvatarPalettes
import app.chat.util.ChatUtils
import prefui.BeeperListPrefItem

@Composable
fun NewAppearanceSettingsScreen(
    route: NewAppearanceDestination,
    onBackPressed: () -> Unit
) {
    // viewModel with a factory lambda builds the model only when the current ViewModelStoreOwner
    // has none yet, so recompositions and configuration changes reuse one instance.
    val importTarget: AppearanceSettingsViewModel2 = viewModel<AppearanceSettingsViewModel> { AppearanceSettingsViewModel() }
    val navigationState = LocalBeeperNavigationState.current
    val dataStore = koinInject<BooperDataStore>()
    // A route with a chat id edits that chat's overrides; a route without one edits the global
    // scope.
    val prefScope = route.chatId?.let { PrefScope.Chat(it) } ?: PrefScope.GlobalScope
    // Keyed on the scope, so the log line is written once per scope change rather than on every
    // recomposition.
    LaunchedEffect(prefScope) { AppLogger.debug("Launched appearance settings with scope $prefScope") }

    // The same prefScope goes to the provider and to the content, so the previews and the rows
    // that write values refer to one scope.
    ChatUtils.ProvideAppearance(importTarget.sharedViewModel, prefScope) {
        AppearanceSettingsContent(prefScope, onBackPressed, route, navigationState, importTarget, dataStore).invoke(currentComposer, 0)
    }
}

@Composable
@JvmName("ChatPreview")
fun ChatPreview(
    dataStore: BooperDataStore,
    backgroundColor: Color,
    shape: RoundedCornerShape
) {
    // Plain remember, not saved state, so the picker collapses again whenever this row leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    val pref = AppearancePrefs.avatarShape
    val prefScope = LocalPrefScope.current
    // The stored value is an enum constant's name. remember is keyed on it, so the lookup reruns
    // only when that name changes, and an unknown or missing name falls back to
    // AvatarShape.DEFAULT.
    val shapeName = readValue(pref, prefScope)
    val avatarShape = remember(shapeName) {
        AvatarShape.entries.find { it.name == shapeName } ?: AvatarShape.DEFAULT
    }
    // Starts as true until the flow emits, so the row is enabled on the first frame. When avatars
    // are turned off, the header cannot be clicked to expand and the samples are drawn faded.
    val showAvatar = dataStore.isEnabledFlow(pref, prefScope).collectAsState(true).value
    // Whether the preference is overridden in a narrower scope decides if the title shows its
    // optional switch.
    val isCustomized = pref.isScopeOverridden()
    val hasValue = pref.isOverridden(prefScope)
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the generated avatar and its palette brush are built once while
    // this row stays composed.
    val avatarType = remember { AvatarType.GeneratedAvatar('B', 'P', AvatarPalettes.brushFor("Beeper")) }
    Box(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(backgroundColor)
    ) {
        Column {
            ListItemContent(
                { titleWithOptionalSwitch(pref.getTitle(), isCustomized) },
                Modifier.clickable(enabled = showAvatar) { expanded = !expanded },
                enabled = showAvatar,
                color = backgroundColor,
                trailing = {
                    AvatarSample(
                        type = avatarType,
                        shape = avatarShape,
                        enabled = showAvatar
                    )
                }
            )
            AnimatedVisibility(visible = expanded) {
                Row(
                    Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // There is one tile per AvatarShape constant. A click writes option.name, the
                    // same string the lookup above matches against, in the current scope. The
                    // write runs on the remembered scope, so it is cancelled if the row leaves
                    // composition. The selection updates only when the stored value is read back.
                    AvatarShape.entries.forEach { option ->
                        SelectionBorder(
                            selected = option == avatarShape,
                            onClick = { scope.launch { dataStore.set(pref, option.name, prefScope) } },
                        ) {
                            AvatarSample(avatarType, option, showAvatar)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ConversationPreviewItem(
    modifier: Modifier,
    showAvatar: Boolean,
    rightAligned: Boolean = true,
    avatarType: AvatarType? = null
) {
    // The default avatar is remembered only on this branch; a caller-supplied avatarType is used
    // as given.
    val avatar = if (avatarType == null) {
        remember { AvatarType.GeneratedAvatar('B', 'P', AvatarPalettes.brushFor("Beeper")) }
    } else {
        avatarType
    }
    // Clip and surface colour come before wallpaperBackground, so the wallpaper is drawn inside
    // the rounded 12dp card. Padding comes last and insets the messages from the card edge.
    Column(
        (
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surface)
        ).wallpaperBackground().padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (showAvatar) {
                Avatar(
                    modifier = Modifier.padding(top = 2.dp),
                    avatar = avatar,
                    size = 40.dp
                )
            }
            // Without an avatar the incoming bubble keeps a 64dp right gap; with one it keeps
            // 24dp, since the 40dp avatar and 8dp spacing already take room on the left.
            MessageContent(
                modifier = Modifier.padding(end = if (showAvatar) 24.dp else 64.dp),
                isMine = false,
                bubbleStyle = LocalMessageBubbleStyle.currentMessageBubbleStyles().incoming,
                content = {
                    Text("\"I will be attempting to jump a canyon in Evel Knievel's rocket-cycle. I'm gonna go now, but I'll see you about five o'clock.\" - Evel Knievel")
                }
            )
        }
        // Only when rightAligned is this second row added, with an outgoing bubble pushed to the
        // end. Its 64dp start padding stops it from spanning the full width. Both bubbles take
        // their style from LocalMessageBubbleStyle, so they follow the bubble settings in effect.
        if (rightAligned) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                MessageContent(
                    modifier = Modifier.padding(start = 64.dp),
                    isMine = true,
                    bubbleStyle = LocalMessageBubbleStyle.currentMessageBubbleStyles().outgoing,
                    content = { Text("I don't like Evel Knievel anymore.") }
                )
            }
        }
    }
}

@Composable
fun BackgroundPreview(currentUri: String?, isLoading: Boolean) {
    // A 48x32dp thumbnail shows a spinner while loading, otherwise the image at currentUri.
    // currentUri is wrapped in File, so it must be a filesystem path, like the absolutePath values
    // that BackgroundImageSettings passes up. A null value leaves the plain surfaceVariant box.
    Box(
        Modifier
            .size(48.dp, 32.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
        } else if (currentUri != null) {
            AsyncImage(
                model = File(currentUri),
                contentDescription = stringResource(R.string.pref_conversation_background_image_title),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun AvatarSample(
    type: AvatarType,
    shape: AvatarShape,
    enabled: Boolean
) {
    // alpha sits before background in the chain, so a disabled sample fades its backdrop as well
    // as the 24dp avatar.
    Box(
        modifier = Modifier
            .size(48.dp, 32.dp)
            .clip(RoundedCornerShape(4.dp))
            .then(if (enabled) Modifier else Modifier.alpha(0.4f))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        Avatar(
            avatar = type,
            size = 24.dp,
            shape = shape
        )
    }
}

@Composable
fun resolveBubbleColor(pref: BeeperColorPref): Color? = when (pref.key) {
    // Picks a preview colour by matching the preference's key; keys other than these three return
    // null. The bubble background and text branches cast the current scope to ThemedMessageBubble
    // without a check, so they need that scope to be provided, and any other scope throws
    // ClassCastException.
    AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_BG.key -> bubbleColor(
        false,
        (LocalPrefScope.current as PrefScope.ThemedMessageBubble).outgoing,
        preferenceScope = PrefScope.Void
    )
    AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_FG.key -> textColor(
        false,
        (LocalPrefScope.current as PrefScope.ThemedMessageBubble).outgoing,
        preferenceScope = PrefScope.Void
    )
    // The stroke branch uses a safe cast, so outside a MessageSenderRole scope it previews the
    // incoming side, with outgoing set to false.
    AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_STROKE_COLOR.key -> textColor(
        false,
        (LocalPrefScope.current as? PrefScope.MessageSenderRole)?.outgoing ?: false,
        preferenceScope = PrefScope.Void
    )
    else -> null
}

@Composable
fun TextSwatch(
    text: String?,
    color: Color?,
    enabled: Boolean
) {
    // Uses the same 48x32dp, faded-when-disabled box as AvatarSample; a null color falls back to
    // surfaceVariant.
    Box(
        modifier = Modifier
            .size(48.dp, 32.dp)
            .clip(RoundedCornerShape(4.dp))
            .then(if (enabled) Modifier else Modifier.alpha(0.4f))
            .background(color ?: MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        if (text != null) {
            // The text names a shader preset layered over the colour. A name absent from
            // ShaderPresets.presets yields orEmpty() rather than null, and a null text draws no
            // layer at all.
            Box(Modifier.fillMaxSize().shaderBackground(ShaderPresets.presets[text].orEmpty(), color))
        }
    }
}

@Composable
fun BeeperPref.PrefItem(
    onPreviewChanged: ((Boolean, Int) -> Unit)? = null,
    avatarType: AvatarType? = null
) {
    // Subtypes and keys not matched below render nothing.
    when (this) {
        is BeeperColorPref -> {
            // Only the bubble background colour gets a selection callback; other colour
            // preferences just show their resolved preview colour.
            if (key == AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_BG.key) {
                val prefScope = LocalPrefScope.current
                val textColorPref = AppearancePrefs.MessageBubbleColorPrefs.BUBBLE_FG
                // The text colour counts only when it is overridden in the current scope; an
                // inherited one is treated as unset.
                val textColor = if (textColorPref.isOverridden(prefScope)) {
                    textColorPref.readColorValue(prefScope)
                } else {
                    null
                }
                val dataStore = koinInject<BooperDataStore>()
                val scope = rememberCoroutineScope()
                val previewColor = resolveBubbleColor(this)
                // Keyed on every captured value, so the lambda never holds a stale text colour or
                // scope. accept() runs first, then the check. An unset text colour always triggers
                // ensureContrast. A set one triggers it when its ratio to the new bubble colour is
                // 4.5 or less, the WCAG AA level for normal text. For example, a ratio of 3.0
                // adjusts the text and 7.0 leaves it alone.
                val onColorPicked = remember(dataStore, scope, textColor, textColorPref, prefScope) {
                    { color: Color, accept: () -> Unit ->
                        accept()
                        // Adjust the text colour when the new bubble colour would make it hard to read
                        if (textColor == null || contrastRatio(color.value.toLong(), textColor.value.toLong()) <= 4.5) {
                            // Launched on the remembered scope, so the adjustment is cancelled if
                            // this item leaves composition before it finishes.
                            scope.launch { ensureContrast(color, dataStore, textColorPref, prefScope) }
                        }
                    }
                }
                Rendered(
                    previewColor = previewColor,
                    backgroundColor = Color.Transparent,
                    onColorSelected = onColorPicked
                )
            } else {
                Rendered(
                    previewColor = resolveBubbleColor(this),
                    backgroundColor = Color.Transparent
                )
            }
        }
        is BeeperStringPref -> {
            when (key) {
                // Three string keys map to their own renderers; only the avatar shape renderer
                // receives the caller's avatarType.
                AppearancePrefs.avatarShape.key -> RenderedAsAvatarShapePref(avatarType)
                AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_SHAPE.key -> RenderedAsBubbleShapePref()
                AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_STROKE_STYLE.key -> RenderedAsBubbleStrokePref()
                else -> {}
            }
        }
        is BeeperIntPref -> {
            // Only the corner radius integer gets a slider here; other integer preferences render
            // nothing.
            if (key == AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS.key) {
                // Outside a MessageSenderRole scope, the value is reported for the incoming side.
                val messageBubbleScope = LocalPrefScope.current as? PrefScope.MessageSenderRole
                // Holds the last dragged value for the label; until the slider first moves it is
                // null and the label shows no number.
                val previewValue = remember { mutableStateOf<Int?>(null) }
                // Each change updates the label and reports the pair (outgoing, value), for
                // example (true, 12) in an outgoing scope. This lets a caller preview the radius.
                val onValueChange: (Int) -> Unit = remember(messageBubbleScope, onPreviewChanged) {
                    { value: Int ->
                        previewValue.value = value
                        onPreviewChanged?.invoke(messageBubbleScope?.outgoing ?: false, value)
                    }
                }
                RenderedAsSliderPref(null, onValueChange) {
                    Text(previewValue.value?.toString().orEmpty())
                }
            }
        }
        is BeeperListPref -> {
            // Each child is rendered through this same function with the same callbacks, so nested
            // lists are handled recursively.
            BeeperListPrefItem(this, { Text(stringResource(R.string.pref_message_bubbles_title)) }) { item ->
                item.PrefItem(onPreviewChanged, avatarType)
            }
        }
        else -> {}
    }
}

@Composable
fun SelectionBorder(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Selected tiles get a 2dp primary border, and the others a 1dp outlineVariant border.
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
    val borderWidth = if (selected) 2.dp else 1.dp

    // The caller's modifier goes first. Width 64dp with aspect ratio 0.5 (width over height) then
    // gives a 64x128dp tile. Clipping before border and clickable keeps the ripple inside the
    // rounded corners.
    Box(
        modifier = modifier
            .width(64.dp)
            .aspectRatio(0.5f)
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable(onClick = onClick),
    ) {
        content()
    }
}

@Composable
@JvmName("BackgroundImageSettings")
fun BackgroundImageSettings(
    currentUri: String?,
    isLoading: Boolean,
    customImages: List<File>,
    showDefaults: Boolean,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    onAddNewClicked: () -> Unit,
    onCurrentValueChanged: (String) -> Unit,
    onImageRemoved: (String) -> Unit
) {
    // This header has no enabled flag, so unlike the avatar row it can always be expanded.
    var expanded by remember { mutableStateOf(false) }
    val isCustomized = AppearancePrefs.conversationBackgroundImage.isScopeOverridden()
    Box(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(backgroundColor)
    ) {
        Column {
            ListItemContent(
                { titleWithOptionalSwitch(AppearancePrefs.conversationBackgroundImage.getTitle(), isCustomized) },
                Modifier.clickable { expanded = !expanded },
                color = backgroundColor,
                trailing = { BackgroundPreview(currentUri, isLoading) }
            )
            AnimatedVisibility(visible = expanded) {
                Row(
                    Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A tile counts as selected when its absolute path equals currentUri exactly.
                    // A click passes that path to the caller, which stores it; this composable
                    // writes nothing itself.
                    customImages.forEach { image ->
                        SelectionBorder(
                            selected = image.absolutePath == currentUri,
                            onClick = { onCurrentValueChanged(image.absolutePath) },
                        ) {
                            AsyncImage(
                                model = image,
                                contentDescription = stringResource(R.string.pref_conversation_background_image_title),
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    // The trailing empty tile is the add button; it is never marked selected and
                    // only calls onAddNewClicked.
                    SelectionBorder(
                        selected = false,
                        onClick = onAddNewClicked,
                    ) {}
                }
            }
        }
    }
}

@Composable
@JvmName("ColorOptionRow")
fun ColorOptionRow(
    label: String,
    color: Color?,
    enabled: Boolean,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    onClick: (String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // label is the key into ColorOptionNames.names. A label with no entry gives a null name, and
    // the header swatch then draws no shader.
    val colorName = ColorOptionNames.names[label]
    Box(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(backgroundColor)
    ) {
        Column {
            // A disabled row cannot expand, and its swatch is faded.
            ListItemContent(
                { Text(stringResource(R.string.pref_message_bubble_color_title)) },
                Modifier.clickable(enabled = enabled) { expanded = !expanded },
                enabled = enabled,
                color = backgroundColor,
                trailing = { TextSwatch(colorName, color, enabled) }
            )
            AnimatedVisibility(visible = expanded) {
                Row(
                    Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // There is one tile per map entry, in the map's iteration order. Every tile
                    // shares the same color and differs only by its shader name. A click reports
                    // the key, not the display name.
                    ColorOptionNames.names.forEach { (key, name) ->
                        SelectionBorder(
                            selected = key == label,
                            onClick = { onClick(key) },
                        ) {
                            TextSwatch(name, color, enabled)
                        }
                    }
                }
            }
        }
    }
}
