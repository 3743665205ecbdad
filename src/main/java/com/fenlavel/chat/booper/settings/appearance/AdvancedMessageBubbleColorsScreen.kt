/*
 * This screen edits advanced message bubble settings for one chat, or for all chats when the route
 * has no chat id. It reads the stored corner radius for incoming and outgoing bubbles and holds a
 * nullable transient radius per role. It also works out whether native colors are on in any themed
 * bubble scope or either sender role, then passes all of this to ConversationPreviewContent inside
 * ChatUtils.ProvideAppearance. BubbleColorsPreview gives its content a themed bubble scope and
 * styles with radius overrides applied through withCornerRadii. BubbleColorSection is a
 * collapsible card, AdvancedBubbleColorsToggle writes the native-colors switch through the view
 * model, and bubbleItemPadding shapes grouped items.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.util.ChatUtils
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.ui.navigation.LocalNavigationState
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.conversation.ui.components.message.ChatMessageBubbleStyles
import com.fenlavel.conversation.ui.components.message.ChatMessageNativeBubbleStylesMetadata
import com.fenlavel.conversation.ui.components.message.LocalMessageBubbleStyle
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyle
import com.fenlavel.conversation.ui.components.message.rememberMessageBubbleStyles
import com.fenlavel.conversation.ui.components.wallpaperBackground
import com.fenlavel.conversation.ui.components.message.NativeMessageBubbleStylesForProtocol
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getContainerScope
import com.fenlavel.datastore.isScopeOverridden
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.readValue
import kotlinx.collections.immutable.toPersistentHashMap
import kotlinx.coroutines.flow.combine
import org.koin.compose.koinInject
import app.settings.compose.SettingsSwitch

@Composable
fun AdvancedMessageBubbleColorsScreen(
    route: AdvancedMessageBubbleColorsDestination,
    onBackPressed: () -> Unit,
) {
    val themeViewModel: AppearanceSettingsViewModel2 = viewModel<AppearanceSettingsViewModel> { AppearanceSettingsViewModel() }
    val navigationState = LocalNavigationState.current
    val dataStore = koinInject<BooperDataStore>()
    val chatId = route.chatId

    // A null chatId falls back to the global scope; otherwise the preferences are stored per chat.
    val scope = chatId?.let(PreferenceScope::Chat) ?: PreferenceScope.GlobalScope
    // Both roles share the same container scope and differ only in the Boolean, which is false for
    // incoming and true for outgoing here.
    val incomingMessage = PreferenceScope.MessageSenderRole(false, scope.getContainerScope())
    val outgoingMessage = PreferenceScope.MessageSenderRole(true, scope.getContainerScope())

    val incomingBubbleCornerRadius =
        readValue(
            AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS,
            incomingMessage,
        )
    val outgoingBubbleCornerRadius =
        readValue(
            AppearancePrefs.MessageBubbleShapePrefs.MESSAGE_BUBBLE_CORNER_RADIUS,
            outgoingMessage,
        )
    // Keyed on scope, so switching chat or global scope discards any transient radius; null means
    // no override is pending.
    val transientIncomingState = remember(scope) { mutableStateOf<Int?>(null) }
    var transientIncomingBubbleCornerRadius by transientIncomingState
    val transientOutgoingState = remember(scope) { mutableStateOf<Int?>(null) }
    var transientOutgoingBubbleCornerRadius by transientOutgoingState

    val themedScopes = PreferenceScope.ThemedMessageBubble.createThemedMessageBubbleScopes(scope).toTypedArray()
    // The combined flow is true if any themed scope has native colors on; it shows false until the
    // flows emit, since combine waits for every source to emit once.
    val anyNativeEnabled by remember(scope) {
        combine(themedScopes.map { dataStore.observe(AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS, it) }) { values -> values.any { it } }
    }.collectAsState(false)
    val incomingNativeEnabled by
        dataStore.observe(AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS, incomingMessage)
            .collectAsState(false)
    val outgoingNativeEnabled by
        dataStore.observe(AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS, outgoingMessage)
            .collectAsState(false)
    // Any single source being true counts as a native override.
    val hasNativeOverride = anyNativeEnabled || incomingNativeEnabled || outgoingNativeEnabled

    // Drop the transient radius once the persisted value has caught up with it.
    LaunchedEffect(incomingBubbleCornerRadius) {
        // Runs only when the stored radius changes; for example, transient 12 with stored value
        // becoming 12 is cleared, while a stored value of 10 leaves the transient 12 in place.
        if (transientIncomingBubbleCornerRadius == incomingBubbleCornerRadius) {
            transientIncomingBubbleCornerRadius = null
        }
    }
    LaunchedEffect(outgoingBubbleCornerRadius) {
        if (transientOutgoingBubbleCornerRadius == outgoingBubbleCornerRadius) {
            transientOutgoingBubbleCornerRadius = null
        }
    }

    // The MutableState holders are passed rather than their values, so the content shares the same
    // transient state with the effects above.
    ChatUtils.ProvideAppearance(themeViewModel.sharedViewModel, scope) {
        ConversationPreviewContent(
            transientIncomingState,
            transientOutgoingState,
            themeViewModel,
            navigationState,
            route,
            scope,
            onBackPressed,
            hasNativeOverride,
        ).invoke(currentComposer, 0)
    }
}

/**
 * Wraps the content in the wallpaper background and provides a ThemedMessageBubble scope built
 * from isDark, isDm and the current container scope. It also provides bubble styles for that scope
 * with the given radii applied; null radii leave the styles unchanged. The scope is remembered per
 * these three inputs.
 */
@Composable
internal fun BubbleColorsPreview(
    isDark: Boolean,
    isDm: Boolean,
    incomingRadius: Int?,
    outgoingRadius: Int?,
    content: @Composable () -> Unit = {},
) {
    val baseScope = LocalPrefScope.current.getContainerScope()
    val bubbleScope = remember(isDark, isDm, baseScope) {
        PreferenceScope.ThemedMessageBubble(isDark, isDm, baseScope)
    }

    Box(Modifier.wallpaperBackground()) {
        CompositionLocalProvider(
            LocalPrefScope provides bubbleScope,
            LocalMessageBubbleStyle provides rememberMessageBubbleStyles(bubbleScope).withCornerRadii(incomingRadius, outgoingRadius),
        ) {
            content()
        }
    }
}

/**
 * A card whose header toggles whether its content is shown. The starting expansion comes from
 * enabled and is remembered per title, so a later change to enabled does not re-expand or collapse
 * it unless the title also changes. The arrow points up while expanded, and the container is
 * clipped to the given shape.
 */
@Composable
@JvmName("BubbleColorSection")
internal fun BubbleColorSection(title: String, container: Color, shape: RoundedCornerShape, enabled: Boolean, content: @Composable () -> Unit) {
    val stickyExpanded = remember(title) { mutableStateOf(enabled) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(container, shape = RectangleShape),
    ) {
        Column {
            ListItemContent(
                headlineContent = { Text(title) },
                modifier = Modifier.clickable { stickyExpanded.value = !stickyExpanded.value },
                color = container,
                trailing = {
                    Icon(
                        imageVector = if (stickyExpanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
            )
            AnimatedVisibility(visible = stickyExpanded.value) {
                content()
            }
        }
    }
}

/**
 * checked does not drive the switch; it selects the sender role whose preference is read and
 * written. The switch shows the stored value, and writes go through the view model to that same
 * role scope.
 */
@Composable
internal fun AdvancedBubbleColorsToggle(checked: Boolean) {
    val themeViewModel: AppearanceSettingsViewModel2 = viewModel<AppearanceSettingsViewModel> { AppearanceSettingsViewModel() }
    val dataStore = koinInject<BooperDataStore>()
    val scope = LocalPrefScope.current.getContainerScope()
    val persistenceScope = remember(scope, checked) {
        PreferenceScope.MessageSenderRole(checked, scope)
    }
    val pref = AppearancePrefs.MessageBubbleColorPrefs.USE_NATIVE_COLORS
    val storedValue = readValue(pref, persistenceScope)
    // Treated as enabled until the flow first emits.
    val enabled by dataStore.isEnabledFlow(pref, persistenceScope).collectAsState(true)
    // A value overridden at this scope adds "(customized)" to the headline.
    val hasOverride = pref.isScopeOverridden(persistenceScope)
    // An information dialog opened by "Learn more"; both dismissing it and pressing OK close it.
    var showAppliedToast by remember { mutableStateOf(false) }
    if (showAppliedToast) {
        AlertDialog(
            onDismissRequest = { showAppliedToast = false },
            confirmButton = {
                TextButton(onClick = { showAppliedToast = false }) {
                    Text("OK")
                }
            },
            title = { Text("Native bubble colors") },
            text = { Text("Bubbles use the colors of the chat network they belong to.") },
        )
    }
    SettingsSwitch(
        color = Color.Transparent,
        headline = {
            Text(if (hasOverride) "Use native colors (customized)" else "Use native colors")
        },
        trailingContent = {
            TextButton(onClick = { showAppliedToast = true }) {
                Text("Learn more")
            }
        },
        isEnabled = enabled,
        checked = storedValue,
        onCheckedChange = { value ->
            themeViewModel.onEvent(AppearanceSettingsViewModel2.AppearanceSettingsEvent.SetBoolPreference(pref, value, persistenceScope))
        },
    )
}

// Rounds only the outer corners of an item inside a grouped list.
internal fun bubbleItemPadding(itemIndex: Int, itemCount: Int): RoundedCornerShape =
    when {
        // With three items, index 0 rounds only the top, index 2 only the bottom, and index 1
        // stays square; a count of 0 or 1 rounds every corner.
        itemCount <= 1 -> RoundedCornerShape(16.dp)
        itemIndex == 0 -> RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
        itemIndex == itemCount - 1 -> RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 16.dp, bottomEnd = 16.dp)
        else -> RoundedCornerShape(0.dp)
    }

/**
 * A null radius returns this unchanged; otherwise only the shape's corner radius is replaced, for
 * example 12 becomes 12.dp.
 */
internal fun MessageBubbleStyle.withCornerRadius(cornerRadius: Int?): MessageBubbleStyle =
    cornerRadius
        ?.let { value -> copy(shape = shape.copy(cornerRadius = value.dp)) }
        ?: this

/**
 * Applies the incoming radius to both the filled and outlined incoming styles, the outgoing radius
 * to both outgoing styles, and the same radii to every protocol's native styles.
 */
internal fun ChatMessageBubbleStyles.withCornerRadii(
    incomingCornerRadius: Int?,
    outgoingCornerRadius: Int?,
): ChatMessageBubbleStyles {
    val nativeStyles =
        nativeBubbleStyles?.let {
            // With no radius to apply, the native metadata object is kept as is.
            if (incomingCornerRadius == null && outgoingCornerRadius == null) {
                it
            } else {
                // Each protocol style is rebuilt per role; a null role style stays null because
                // the fallback only applies when the style itself is missing.
                val styles =
                    it.stylesByProtocol.mapValues { (_, protocolStyle) ->
                        NativeMessageBubbleStylesForProtocol(
                            incoming =
                                protocolStyle.incoming?.withCornerRadius(incomingCornerRadius)
                                    ?: protocolStyle.incoming,
                            outgoing =
                                protocolStyle.outgoing?.withCornerRadius(outgoingCornerRadius)
                                    ?: protocolStyle.outgoing,
                        )
                    }.toPersistentHashMap()
                // The enabled flags are carried over unchanged; only the per-protocol styles are
                // replaced.
                ChatMessageNativeBubbleStylesMetadata(
                    incomingEnabled = it.incomingEnabled,
                    outgoingEnabled = it.outgoingEnabled,
                    stylesByProtocol = styles,
                )
            }
        }
    // nativeStyles is null whenever nativeBubbleStyles was null, so the copy keeps it absent.
    return copy(
        incoming = incoming.withCornerRadius(incomingCornerRadius),
        outgoing = outgoing.withCornerRadius(outgoingCornerRadius),
        incomingOutlined = incomingOutlined.withCornerRadius(incomingCornerRadius),
        outgoingOutlined = outgoingOutlined.withCornerRadius(outgoingCornerRadius),
        nativeBubbleStyles = nativeStyles,
    )
}
