/*
 * Builds the top-level settings screen and the card and row composables its list is made of. The
 * overload that takes view models gets them from Koin, collects their flows and passes plain
 * values to the main overload. The main overload wraps the list in an easter-egg host, counts taps
 * on the version label, sends each destination through an action object and shows a web-view
 * dialog while the view model's state holds a sheet. Item rows pass down a chain:
 * SettingsVectorItem turns a vector into a painter, SettingsPainterItem builds the text slots,
 * SettingsPainterRow picks a group shape and SettingsCard wraps SettingsGroupContainer.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ListItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.avatars.AvatarType
import com.fenlavel.billing.ManageSubscriptionsViewModel
import com.fenlavel.billing.SubscriptionInfo
import com.fenlavel.chat.booper.connect.ui.ConnectActionLambda3
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.settings.components.ComponentDefaults
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.compose.components.WebViewDialog
import androidx.compose.ui.geometry.Offset as Position
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import app.settings.compose.PlusButton
import androidx.compose.ui.graphics.Shape

/**
 * Renders from values that are already collected, so the view model, subscription and recovery use
 * case may each be null; with a null view model no review event is sent and no web-view sheet is
 * read.
 */
@Composable
fun TopLevelSettingsScreen(
    settingsViewModel: SettingsViewModel?,
    uiState: UserProfileState,
    subscription: SubscriptionInfo?,
    recoveryKeyStorageUseCase: RecoveryKeyStorageUseCase?,
    navigate: (NavigationRoute) -> Unit,
    onBackPressed: ActionCallback
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // With no use case recoveryState is null; otherwise it starts with all four flags false and
    // updates on each emission of the flow.
    val recoveryState = recoveryKeyStorageUseCase?.state
        ?.collectAsState(RecoveryKeyState(false, false, false, false))?.value

    // The three holders are remembered as state objects, not only as delegates, because the
    // objects themselves go to the column content, which writes to them; the delegates let this
    // function read and reset them.
    val versionTapState = remember { mutableIntStateOf(0) }
    var versionTapCount by versionTapState
    // Typed Any? so the column can store its layout value here; only a LayoutCoordinates value is
    // used when the egg fires, and any other value falls back to Position.Zero.
    val versionLayout = remember { mutableStateOf<Any?>(null) }
    val versionLastTapState = remember { mutableLongStateOf(0L) }
    var versionLastTapTime by versionLastTapState

    // The easter-egg tap state lives here rather than in the list, so the count, position and last
    // tap time survive recompositions of the list. The column's version label writes each tap
    // into these states.
    EasterEggWrapper { triggerEasterEgg: (Position) -> Unit ->
        // The seventh tap on the version fires the easter egg at the tapped position and resets the counter.
        LaunchedEffect(versionTapCount) {
            // The effect restarts whenever the count changes, so this check runs after every tap;
            // counts 1 to 6 do nothing, 7 fires, and the reset to 0 restarts the effect once more
            // with nothing to do.
            if (versionTapCount == 7) {
                // positionInRoot gives the top-left corner of the version label's layout in root
                // coordinates, not the point inside it that was touched.
                triggerEasterEgg((versionLayout.value as? LayoutCoordinates)?.positionInRoot() ?: Position.Zero)
                versionTapCount = 0
                // The last-tap time is cleared together with the count, so the next sequence
                // starts fresh.
                versionLastTapTime = 0L
            }
        }
        if (settingsViewModel != null) {
            // Keyed on Unit, so the review event with the key "settingsCard" is sent once each
            // time this enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                settingsViewModel.onAppStoreReviewRendered("settingsCard")
            }
        }
        // The themes callback builds the same action object as NewAppearanceDestination in the
        // navigator below.
        TopLevelSettingsList(
            onBackPressed = onBackPressed,
            onOpenThemes = { SettingsNavAction(settingsViewModel, navigate, 1).invoke() },
        ) {
            // SettingsColumnContent2 returns a function, which is applied at once to the receiver
            // of the list's content slot.
            SettingsColumnContent2(
                viewModel = settingsViewModel,
                profile = uiState,
                billing = subscription,
                // The shipped list's click lambdas track the row's tap before they navigate.
                navigator = { route ->
                    when (route) {
                        // The singleton routes are matched by equality and the others by type with
                        // is; each match builds an action from the view model and navigate and
                        // invokes it at once, and any other route goes to navigate directly.
                        DevToolsDestination -> SettingsNavigationAction(settingsViewModel, 0, navigate).invoke()
                        AppearanceDestination -> SettingsNavigationAction(settingsViewModel, 1, navigate).invoke()
                        is NewAppearanceDestination -> SettingsNavAction(settingsViewModel, navigate, 1).invoke()
                        ImagePacksDestination -> SettingsMenuAction(settingsViewModel, navigate, 0).invoke()
                        is ChatAccountsDestination -> SettingsMenuAction(settingsViewModel, navigate, 1).invoke()
                        is ReportBugDestination -> ConnectActionLambda3(settingsViewModel, navigate).invoke()
                        else -> navigate(route)
                    }
                },
                recoveryState = recoveryState,
                context = context,
                scope = scope,
                recoveryKeyStorage = recoveryKeyStorageUseCase,
                layoutState = versionLayout,
                pressedState = versionTapState,
                interactionState = versionLastTapState
            )(this)
        }
        // The first commit's sheet (SettingsScreenContent4, whose scaffold TopLevelSettingsList
        // stands in): shown while the view model holds a web view sheet (Changelog, Help).
        val webViewBottomSheet = settingsViewModel?.uiState?.collectAsState()?.value?.webViewBottomSheet
        // The dialog stays composed for as long as the state holds a sheet; its dismiss lambda is
        // remembered per view model and context, so it is not rebuilt on every recomposition.
        if (webViewBottomSheet != null) {
            WebViewDialog(
                url = webViewBottomSheet.url,
                title = webViewBottomSheet.title,
                script = webViewBottomSheet.onPageLoadedJs,
                onDismiss = remember(settingsViewModel, context) { { SettingsActionInvoker(settingsViewModel, context, 0).invoke() } },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SettingsIconPreview() {
    // A null content description marks the icon as decorative to accessibility services.
    Icon(Icons.Outlined.Settings, null)
}

/**
 * The default view models are resolved through Koin during composition; the user profile is
 * collected without an initial value, and the subscription stays null until its flow emits while
 * the lifecycle is at least started.
 */
@Composable
fun TopLevelSettingsScreen(
    model: SettingsViewModel,
    model1: UserProfileViewModel = koinViewModel(),
    model2: ManageSubscriptionsViewModel = koinViewModel(),
    navigate: (NavigationRoute) -> Unit,
    onBackPressed: ActionCallback
) {
    TopLevelSettingsScreen(
        settingsViewModel = model,
        uiState = model1.userProfileState.collectAsState().value,
        subscription = model2.combinedState.collectAsStateWithLifecycle(initialValue = null).value,
        recoveryKeyStorageUseCase = model1.recoveryKeyStorageUseCase.value,
        navigate = navigate,
        onBackPressed = onBackPressed
    )
}

/**
 * Delegates straight to PlusButton with the same click callback.
 */
@Composable
fun PremiumBanner(onPremiumClick: ActionCallback) = PlusButton(onPremiumClick)

/**
 * rememberVectorPainter keeps one painter per icon across recompositions, then the row renders
 * like any painter item.
 */
@Composable
fun SettingsVectorItem(
    modifier: Modifier = Modifier,
    colors: ListItemColors = SettingsButtonDefaults.defaultButtonColors(),
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    onClick: ActionCallback? = null
) = SettingsPainterItem(
    modifier = modifier,
    colors = colors,
    painter = rememberVectorPainter(icon),
    title = title,
    subtitle = subtitle,
    content = content,
    isFirst = isFirst,
    isLast = isLast,
    onClick = onClick
)

typealias ActionCallback = () -> Unit

/**
 * enabled and selected only choose the shape from groupShapes, with 0 as the first argument; they
 * do not disable clicks. A null icon leaves the leading slot empty.
 */
@Composable
fun SettingsPainterRow(
    modifier: Modifier = Modifier,
    colors: ListItemColors = SettingsButtonDefaults.defaultButtonColors(),
    icon: Painter? = null,
    text: @Composable () -> Unit,
    secondaryText: (@Composable () -> Unit)? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    enabled: Boolean,
    selected: Boolean,
    elevation: Float = 0f,
    onClick: ActionCallback? = null
) = SettingsCard(
    shape = SettingsButtonDefaults.groupShapes(0, enabled, selected),
    elevation = elevation,
    onClick = onClick,
    content = {
        SettingsGroupContainer(
            modifier = modifier,
            topBar = icon?.let { { Icon(it, null) } },
            header = text,
            content = secondaryText,
            footer = content,
            colors = colors
        )
    }
)

/**
 * isFirst becomes enabled, isLast becomes selected, and horizontalPadding's raw value becomes the
 * elevation, which SettingsCard subtracts from its 16 dp inset; for example 4.dp gives a 12 dp
 * inset per side.
 */
@Composable
fun SettingsPainterItem(
    modifier: Modifier = Modifier,
    colors: ListItemColors = SettingsButtonDefaults.defaultButtonColors(),
    painter: Painter,
    title: String,
    subtitle: String? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    horizontalPadding: Dp = 0.dp,
    onClick: ActionCallback? = null
) = SettingsPainterRow(
    modifier = modifier,
    colors = colors,
    icon = painter,
    text = { Text(title) },
    secondaryText = if (subtitle != null) {
        { Text(subtitle) }
    } else {
        // Without a subtitle the secondary slot is null, so the text column holds only the title.
        null
    },
    content = content,
    enabled = isFirst,
    selected = isLast,
    elevation = horizontalPadding.value,
    onClick = onClick
)

/**
 * Both branches draw the same full-width surfaceBright surface; only the branch with a callback
 * uses the clickable Surface overload, which adds click handling and its indication.
 */
@Composable
fun SettingsCard(
    modifier: Modifier = Modifier,
    shape: Shape,
    onClick: ActionCallback?,
    elevation: Float = 0f,
    content: @Composable () -> Unit
) {
    // The horizontal inset shrinks by the elevation, but never below zero.
    val horizontalPadding = (16 - elevation).coerceAtLeast(0f)
    // With the default elevation of 0 the inset is 16 dp per side, 6 gives 10 dp, and 24 or more
    // gives 0.
    if (onClick != null) {
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceBright,
            content = { content() }
        )
    } else {
        Surface(
            modifier = modifier.fillMaxWidth().padding(horizontal = horizontalPadding.dp),
            shape = shape,
            color = MaterialTheme.colorScheme.surfaceBright,
            content = { content() }
        )
    }
}

@Composable
fun SettingsSectionHeader(text: String) {
    // The 24 dp start padding sets the header text 8 dp further in than the 16 dp card inset.
    val typography = MaterialTheme.typography.bodyMedium
    Text(
        text = text,
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = typography
    )
}

/**
 * The semantics merge comes before the caller's modifier, so accessibility services read the whole
 * row as one node; the rectangle shape leaves the visible outline to the shape of the enclosing
 * card.
 */
@Composable
fun SettingsGroupContainer(
    modifier: Modifier,
    topBar: (@Composable RowScope.() -> Unit)?,
    header: @Composable () -> Unit,
    content: (@Composable () -> Unit)?,
    footer: (@Composable RowScope.() -> Unit)?,
    colors: ListItemColors
) = Surface(
    modifier = Modifier.semantics(mergeDescendants = true) {}.then(modifier),
    shape = RectangleShape,
    color = colors.containerColor,
    contentColor = colors.headlineColor
) {
    // The leading and trailing slots share the Row's RowScope, and ComponentDefaults.SpacingSmall
    // separates the three slots.
    Row(horizontalArrangement = Arrangement.spacedBy(ComponentDefaults.SpacingSmall)) {
        topBar?.invoke(this)
        Column {
            header()
            content?.invoke()
        }
        footer?.invoke(this)
    }
}

/**
 * The card is always clickable because onClick is required; the separate subscribe callback goes
 * to the profile row, and groupShapes is called with true for both flags.
 */
@Composable
fun SettingsProfileCard(
    modifier: Modifier,
    username: String,
    avatar: AvatarType,
    plan: SubscriptionInfo?,
    title: String,
    onClick: ActionCallback,
    onClickSubscribe: ActionCallback
) = SettingsCard(
    modifier = modifier.fillMaxWidth(),
    shape = SettingsButtonDefaults.groupShapes(0, true, true),
    onClick = onClick,
    content = {
        SettingsProfileRow(
            username = username,
            title = title,
            avatar = avatar,
            plan = plan,
            onClickSubscribe = onClickSubscribe
        )
    }
)
