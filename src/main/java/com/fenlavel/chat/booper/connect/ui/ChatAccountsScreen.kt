/*
 * Draws the chat accounts settings screen and the panes it switches to when managing a connected
 * account. ChatAccountsScreen resolves a ConnectViewModel from the hosting context and collects
 * its setup and UI state. On entry it refreshes networks, may start the SMS connection, and runs
 * the route's entry action. When the sheet state is a managed bridge, it shows a pane for that
 * network; the Telegram pane runs through a small view model whose closed flag leads to Cancel.
 * Otherwise a NavDisplay driven by the view model's carousel navigator shows the network page,
 * which switches between the account list, the add-account list and an account's details. Every
 * user action goes back to the view model as a ConnectEvent, and the smaller composables at the
 * end are the shared avatar, row, divider and title pieces.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.connect.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.activity.compose.BackHandler
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import coil3.compose.AsyncImage
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice
import com.fenlavel.chat.booper.connect.model.SubNetworkVisibilityInfo
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenList
import com.fenlavel.chat.booper.connect.ui.chataccounts.chatAccountsScreenEffect
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.connect.ui.sheet.DeleteAction
import com.fenlavel.chat.booper.connect.ui.sheet.RemoveAccountBottomSheet
import androidx.compose.runtime.MutableState
import android.content.Context
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDeviceType
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.settings.components.settingsSectionTitleColor
import com.fenlavel.chat.booper.ui.compose.components.TextButton as BeeperTextButton
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * isSmsFlow starts Google Messages on entry, and destination supplies the entry action with the
 * bridge key and account id it acts on. onBackPressed is called from one place, the list
 * scaffold's Back button.
 */
@Composable
fun ChatAccountsScreen(
    modifier: Modifier = Modifier,
    isSmsFlow: Boolean = false,
    destination: ChatAccountsDestination = ChatAccountsDestination(),
    onBackPressed: () -> Unit,
) {
    // The same context serves as the view model store owner and as the context handed to every
    // handle call below.
    val context = LocalContext.current
    // The cast throws unless the hosting context is a ViewModelStoreOwner. Scoping to it shares
    // the instance with anything else that resolves ConnectViewModel from that owner, rather than
    // from the per-entry stores that rememberViewModelStoreNavEntryDecorator sets up below.
    val viewModel = koinViewModel<ConnectViewModel>(viewModelStoreOwner = context as ViewModelStoreOwner)
    // state.value is read both for the AnimatedContent target and inside its content. The content
    // reads the live value, so it can differ from the target that content was created for.
    val state = viewModel.getAccountSetupState().collectAsState()
    // connectUiState carries the carousel navigator that the list branch hands to NavDisplay.
    val connectUiState by viewModel.connectUiState.collectAsState()

    // The Unit key makes this run once each time the screen enters composition, not on
    // recomposition. The calls are started in this order, so networks are refreshed before the SMS
    // flow connects Google Messages and before the entry action runs.
    LaunchedEffect(Unit) {
        // Cleared here and set back to true by the DisposableEffect below, so the flag is false
        // while this screen is shown and true again after it leaves.
        viewModel.markAsOnboarding(false)
        viewModel.refreshAvailableNetworks()
        // SMS flow: connects Google Messages at once with automated = true, without the user
        // picking it from the network list.
        if (isSmsFlow) {
            viewModel.handle(
                event = ConnectEvent.ConnectNetwork(Network.Cloud.GoogleMessages, automated = true),
                context = context
            )
        }
        // The route's entry action: an account to view or reconnect, a network to add.
        chatAccountsScreenEffect(viewModel, destination.entryAction, destination.manageBridgeKey, destination.manageAccountId, context)
    }

    // A random key remembered once per composition, so the effect below never restarts on
    // recomposition and its onDispose runs only when the screen leaves composition.
    val scope = remember { UUID.randomUUID().toString() }
    DisposableEffect(scope) {
        onDispose {
            // Restores the onboarding flag that the entry effect cleared.
            viewModel.markAsOnboarding(true)
        }
    }

    // One background colour for the list scaffold and its top bar, so the bar blends with the
    // page. The managing scaffold uses it for its body only, since its bars pass no colours.
    val containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    // The target is only whether a bridge is being managed, so switching from one managed bridge
    // to another does not animate. Going in or out of a management pane cross-fades over 220 ms.
    AnimatedContent(
        targetState = state.value.accountSetupInfo?.sheetState is ConnectSheetState.ManagingBridge,
        transitionSpec = {
            fadeIn(animationSpec = tween(220)) togetherWith fadeOut(animationSpec = tween(220))
        },
    ) { isManagingBridge ->
        val sheetState = state.value.accountSetupInfo?.sheetState
        // Recomputed from the live state inside the content: the managed bridge subtype, or null.
        val bridge = sheetState as? ConnectSheetState.ManagingBridge
        // Both checks are needed. While the outgoing pane fades out, its isManagingBridge is still
        // true; if the live sheet state has already left ManagingBridge, bridge is null and this
        // content draws the list branch instead.
        if (bridge != null && isManagingBridge) {
            // A new key for each managed bridge state, so each session gets its own Telegram view model.
            val telegramVmKey = remember(bridge) { UUID.randomUUID().toString() }
            // This scaffold adds safe drawing padding itself. Its top bar and its body each switch
            // on the same bridge subtype.
            Scaffold(
                modifier = modifier.safeDrawingPadding(),
                topBar = {
                    when (val bridgeState = bridge!!) {
                        is ConnectSheetState.ManagingBridge.Telegram -> {
                            // Koin resolves one instance per key in the current owner, so this
                            // and the body's call share a view model. parametersOf only applies
                            // when it is first created; a later bridgeState gets a new key and so
                            // a new instance.
                            val vm = koinViewModel<TelegramManageBridgeViewModel>(key = telegramVmKey) { parametersOf(bridgeState) }
                            // Back here only sets the Telegram view model's closed flag.
                            // TelegramManageBridgeScreen in the body sees the flag and sends
                            // Cancel to ConnectViewModel, so both ways out go through that one
                            // path.
                            TopAppBar(
                                title = {},
                                navigationIcon = {
                                    IconButton(onClick = vm::disconnect) {
                                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                                    }
                                },
                                actions = {
                                    BeeperTextButton(modifier = Modifier, text = "Log Out") {}
                                }
                            )
                        }

                        is ConnectSheetState.ManagingBridge.WhatsApp -> {
                            // WhatsApp has no view model of its own, so back sends Cancel to
                            // ConnectViewModel directly.
                            TopAppBar(
                                title = {},
                                navigationIcon = {
                                    IconButton(onClick = { viewModel.handle(ConnectEvent.Cancel, context) }) {
                                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                                    }
                                },
                                actions = {
                                    BeeperTextButton(modifier = Modifier, text = "Log Out") {}
                                }
                            )
                        }

                        is ConnectSheetState.ManagingBridge.GoogleMessages -> {
                            // Google Messages gets an empty bar; its pane is left through the log
                            // out row in the body, which sends Cancel.
                            TopAppBar(
                                title = {},
                                navigationIcon = {},
                                actions = {}
                            )
                        }
                    }
                },
                containerColor = containerColor
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                ) {
                    when (val bridgeState = bridge!!) {
                        is ConnectSheetState.ManagingBridge.Telegram -> {
                            val vm = koinViewModel<TelegramManageBridgeViewModel>(key = telegramVmKey) { parametersOf(bridgeState) }
                            // onBack fires once closed turns true, whether this screen's log out
                            // row or the top bar's back set it.
                            TelegramManageBridgeScreen(
                                viewModel = vm,
                                onBack = { viewModel.handle(ConnectEvent.Cancel, context) }
                            )
                        }

                        is ConnectSheetState.ManagingBridge.WhatsApp -> {
                            // Status only: this pane has no log out row.
                            ManageWhatsAppStatusContent(bridgeState = bridgeState)
                        }

                        is ConnectSheetState.ManagingBridge.GoogleMessages -> {
                            // Uses the fixed Google Messages network rather than one taken from
                            // the bridge info, and its log out only cancels the managed state.
                            ManageNetworkAccountScreen(
                                network = Network.Cloud.GoogleMessages,
                                bridgeState = bridgeState,
                                onLogout = { viewModel.handle(ConnectEvent.Cancel, context) }
                            )
                        }
                    }
                }
            }
        } else {
            // List branch: unlike the management scaffold, this one adds no safe drawing padding.
            Scaffold(
                modifier = modifier,
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            BeeperTextButton(
                                modifier = Modifier,
                                text = "Back",
                            ) {
                                // Leaves the whole screen through the caller; it does not pop the
                                // carousel's back stack.
                                onBackPressed()
                            }
                        },
                        actions = {},
                        colors = TopAppBarDefaults.topAppBarColors(containerColor = containerColor),
                    )
                },
                containerColor = containerColor,
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The carousel navigator owns the back stack, the direction flag the
                        // transitions read, and the currentEntry field that each entry writes.
                        val car = connectUiState.carouselNavigator
                        // System back handled by NavDisplay calls goBack on the carousel rather
                        // than onBackPressed.
                        NavDisplay(
                            backStack = car.backStack,
                            onBack = { car.goBack() },
                            entryDecorators = listOf(
                                rememberSaveableStateHolderNavEntryDecorator(),
                                rememberViewModelStoreNavEntryDecorator()
                            ),
                            transitionSpec = {
                                when {
                                    // The direction flag, not the stack change itself, picks the
                                    // animation; any change that is not flagged forward uses the
                                    // backward one.
                                    car.isNavigatingForward -> {
                                        // Forward: the new page enters from a full width to the
                                        // right while the old one slides left by a quarter, both
                                        // fading over 200 ms. On a 400 px wide screen, the new
                                        // page starts at x = 400 and the old one ends at x = -100.
                                        slideInHorizontally(
                                            initialOffsetX = { it },
                                            animationSpec = tween(200, easing = FastOutSlowInEasing)
                                        ) + fadeIn(tween(200)) togetherWith
                                                slideOutHorizontally(
                                                    targetOffsetX = { -it / 4 },
                                                    animationSpec = tween(200, easing = FastOutSlowInEasing)
                                                ) + fadeOut(tween(200))
                                    }

                                    else -> {
                                        // Backward mirrors forward: the new page comes in from a
                                        // quarter width to the left, and the old one leaves a full
                                        // width to the right.
                                        slideInHorizontally(
                                            initialOffsetX = { -it / 4 },
                                            animationSpec = tween(200, easing = FastOutSlowInEasing)
                                        ) + fadeIn(tween(200)) togetherWith
                                                slideOutHorizontally(
                                                    targetOffsetX = { it },
                                                    animationSpec = tween(200, easing = FastOutSlowInEasing)
                                                ) + fadeOut(tween(200))
                                    }
                                }
                            },
                            popTransitionSpec = {
                                slideInHorizontally(
                                    initialOffsetX = { -it / 4 },
                                    animationSpec = tween(200, easing = FastOutSlowInEasing)
                                ) + fadeIn(tween(200)) togetherWith
                                        slideOutHorizontally(
                                            targetOffsetX = { it },
                                            animationSpec = tween(200, easing = FastOutSlowInEasing)
                                        ) + fadeOut(tween(200))
                            },
                            predictivePopTransitionSpec = {
                                slideInHorizontally(
                                    initialOffsetX = { -it / 4 },
                                    animationSpec = tween(200, easing = FastOutSlowInEasing)
                                ) + fadeIn(tween(200)) togetherWith
                                        slideOutHorizontally(
                                            targetOffsetX = { it },
                                            animationSpec = tween(200, easing = FastOutSlowInEasing)
                                        ) + fadeOut(tween(200))
                            },
                            entryProvider = entryProvider {
                                // Each entry records its key in car.currentEntry when composed;
                                // the network page draws the accounts as the view model's account
                                // screen state says.
                                entry(NavKey.Networks) { key ->
                                    car.currentEntry = key
                                    // Only the Networks entry draws anything. It gets the screen's
                                    // ConnectViewModel rather than one from the entry's own store.
                                    ChatAccountsPage(viewModel, context)
                                }
                                // The other keys only record themselves as current and draw
                                // nothing here.
                                entry(NavKey.Automated) { key -> car.currentEntry = key }
                                entry(NavKey.Authentication) { key -> car.currentEntry = key }
                                entry(NavKey.MultiStep) { key -> car.currentEntry = key }
                                entry(NavKey.Error) { key -> car.currentEntry = key }
                            }
                        )
                    }
                    // Drawn after the NavDisplay box in the same parent Box, so the label sits
                    // over the pages in the bottom start corner.
                    EmulatorIndicator(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(4.dp)
                    )
                }
            }
        }
    }
}

/**
 * One row of a Devices section: an icon for the device type on a small filled tile, the device's
 * name or id, and its app version when known.
 */
@Composable
private fun NetworkSettingsDeviceItem(networkItemDevice: NetworkItemDevice) {
    // Unknown device types fall back to the phone icon
    val iconResource = when (networkItemDevice.deviceType) {
        NetworkItemDeviceType.Computer -> 2131231183
        NetworkItemDeviceType.Phone -> 2131231247
        NetworkItemDeviceType.Tablet -> 2131231251
        NetworkItemDeviceType.iPad -> 2131231199
        NetworkItemDeviceType.iPhone -> 2131231200
        null -> 2131231247
    }
    // The headline falls back to the device id when there is no name. With no app version, the
    // supporting slot shows no text.
    ListItemContent(
        leading = {
            Box(
                modifier = Modifier
                    .height(31.dp)
                    .width(30.dp)
                    .background(MaterialTheme.colorScheme.onSecondaryContainer, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is tinted white over the onSecondaryContainer tile, whatever the theme.
                Icon(
                    painter = painterResource(id = iconResource),
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        },
        headlineContent = {
            Text(networkItemDevice.deviceName ?: networkItemDevice.deviceId)
        },
        supporting = {
            networkItemDevice.appVersionName?.let { Text(it) }
        },
    )
}

/**
 * The ColumnScope receiver gives access to align(Alignment.Start), so the title stays at the start
 * even inside the centred columns of the account panes.
 */
@Composable
fun ColumnScope.NetworkSettingsSectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .align(Alignment.Start)
            .padding(horizontal = 24.dp)
            .padding(bottom = 8.dp),
        color = settingsSectionTitleColor(true),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * 8 dp goes above and below the divider, so each use adds 16 dp plus the divider's own thickness.
 */
@Composable
private fun NetworkSettingsDivider() {
    Spacer(modifier = Modifier.height(8.dp))
    // fillMaxWidth(1f) spans the full width, without the section title's 24 dp inset.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(1f),
        color = MaterialTheme.colorScheme.tertiaryContainer,
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * The Box is 106 dp tall for a 100 dp picture, so the 32 dp badge aligned bottom end reaches 6 dp
 * below the circle.
 */
@Composable
private fun ProfileAvatar(
    name: String? = null,
    avatarUrl: String? = null,
    readOnly: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .height(106.dp)
            .width(100.dp)
    ) {
        // The loaded image is clipped to a circle and centred at the top.
        AsyncImage(
            model = avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .align(Alignment.TopCenter)
                .clip(CircleShape),
        )
        // Drawn after the AsyncImage in the same Box, so it paints over it.
        Avatar(avatar = AvatarTypes.fromNameAndUrl(name.orEmpty(), avatarUrl), size = 100.dp)
        // readOnly defaults to true, so the badge appears only when a caller passes false.
        if (!readOnly) {
            // Small round badge in the bottom-end corner of the avatar
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .align(Alignment.BottomEnd)
                    .background(MaterialTheme.colorScheme.primary, RectangleShape)
                    .clickable {},
                contentAlignment = Alignment.Center,
            ) {
                // The inner 16 dp box bounds the edit icon inside the 32 dp badge.
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
    }
}

/**
 * The whole row is clickable. value fills the supporting line, which the account panes set to the
 * network's title.
 */
@Composable
fun NetworkSettingsListItem(
    icon: ImageVector,
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    val modifier = Modifier.clickable { onClick() }
    ListItemContent(
        modifier = modifier,
        leading = {
            Icon(imageVector = icon, contentDescription = null)
        },
        headlineContent = {
            Text(title)
        },
        supporting = {
            Text(value)
        },
    )
}

/**
 * The Telegram management pane's view model: disconnect leaves the pane (closed), which
 * TelegramManageBridgeScreen hands to its onBack.
 */
class TelegramManageBridgeViewModel(val bridgeState: ConnectSheetState.ManagingBridge.Telegram) : ViewModel() {
    /**
     * Starts false and is set only by disconnect; nothing resets it, so a model stays closed for
     * the rest of its life.
     */
    val closed = MutableStateFlow(false)

    fun disconnect() {
        // A second call emits nothing new, since a StateFlow drops equal values.
        closed.value = true
    }
}

@Composable
fun TelegramManageBridgeScreen(viewModel: TelegramManageBridgeViewModel, onBack: () -> Unit) {
    val closed by viewModel.closed.collectAsState()
    // Keyed on closed, so this runs on entry and on each change. onBack is called once the flag
    // becomes true, and again at once if the screen re-enters composition with a closed model.
    LaunchedEffect(closed) {
        if (closed) onBack()
    }
    // The network comes from the bridge info here. The log out row goes through disconnect, so it
    // leaves the same way as the top bar's back.
    ManageNetworkAccountScreen(viewModel.bridgeState.info.chatNetwork, viewModel.bridgeState, onLogout = viewModel::disconnect)
}

/** The managed account: its avatar and name, the devices it runs on, and a log out row. */
@Composable
fun ManageNetworkAccountScreen(network: Network, bridgeState: ConnectSheetState.ManagingBridge, onLogout: () -> Unit) {
    // The account may be null; the name then falls back to the network's title, and the devices
    // section is skipped.
    val account = bridgeState.info.account
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // onClick is a no-op and readOnly keeps its default, so this avatar shows no edit badge.
        ProfileAvatar(name = account?.accountName, avatarUrl = account?.avatar, onClick = {})
        Spacer(modifier = Modifier.height(16.dp))
        Text(account?.accountName ?: network.titleLabel, style = MaterialTheme.typography.titleLarge)
        NetworkSettingsDivider()
        // The section and its closing divider appear only when there is at least one device.
        if (account != null && account.devices.isNotEmpty()) {
            NetworkSettingsSectionTitle("Devices")
            account.devices.forEach { NetworkSettingsDeviceItem(it) }
            NetworkSettingsDivider()
        }
        // The log out row always comes last, after the devices section or the first divider.
        NetworkSettingsListItem(Icons.AutoMirrored.Filled.ExitToApp, "Log out", network.titleLabel, onLogout)
    }
}

/** The managed WhatsApp account: its avatar and name, and the state of its connection. */
@Composable
fun ManageWhatsAppStatusContent(bridgeState: ConnectSheetState.ManagingBridge.WhatsApp) {
    // Unlike the general account pane, this one has no devices list and no log out row.
    val account = bridgeState.info.account
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        ProfileAvatar(name = account?.accountName, avatarUrl = account?.avatar, onClick = {})
        Spacer(modifier = Modifier.height(16.dp))
        // Falls back to the bridge info's label rather than to a network title.
        Text(account?.accountName ?: bridgeState.info.label, style = MaterialTheme.typography.titleLarge)
        // The connection state line appears only when there is an account, and it shows the
        // state's name as is.
        account?.let { Text(it.state.name, style = MaterialTheme.typography.bodyMedium) }
    }
}

/** A small label in a corner of the screen when the app runs on an emulator. */
@Composable
fun EmulatorIndicator(modifier: Modifier = Modifier) {
    // Build fields are fixed for the process, so remember computes this once per composition. Any
    // one of the four checks is enough to mark an emulator.
    val isEmulator = remember {
        android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.FINGERPRINT.contains("emulator") ||
            android.os.Build.MODEL.contains("Emulator") || android.os.Build.PRODUCT.contains("sdk")
    }
    if (isEmulator) {
        Text("Emulator", modifier = modifier, style = MaterialTheme.typography.labelSmall)
    }
}

/** A click on an account of the chat accounts list opens its details. */
fun handleAccountClick(viewModel: ConnectViewModel, context: Context, network: Network, account: NetworkItemAccount) {
    // Passed for both account click callbacks of the list, so accounts on this device and on other
    // devices open their details the same way.
    viewModel.handle(ConnectEvent.OpenAccountDetails(network, account), context)
}

/**
 * A sub-network's switch in the account details: the switch shows the new value at once, and the
 * view model turns the sub-network on or off for the account's network.
 */
fun toggleSubNetwork(
    subNetwork: SubNetworkVisibilityInfo,
    viewModel: ConnectViewModel,
    details: AccountScreenNavState.AccountDetails,
    context: Context,
    checked: MutableState<Boolean>,
    enable: Boolean,
) {
    // Set before the event so the switch moves at once; this function never sets it back from the
    // view model's result.
    checked.value = enable
    // The event carries the account's network, the sub-network id and the new value.
    viewModel.handle(ConnectEvent.ToggleSubNetworkEnabled(details.info.chatNetwork, subNetwork.id, enable), context)
}

/**
 * The chat accounts screen's network page: the accounts on this and other devices (a click opens
 * an account's details, the add button the network list to connect one), the add-account network
 * list, or the opened account's details, as the view model's account screen state says.
 */
@Composable
private fun ChatAccountsPage(viewModel: ConnectViewModel, context: Context) {
    // Collected here so the page redraws whenever the view model switches between the list, add
    // account and details.
    val navState by viewModel.getAccountScreenNavState().collectAsState()
    when (val nav = navState) {
        // List: an Add account button above ChatAccountsScreenList.
        AccountScreenNavState.AccountList -> Column(Modifier.fillMaxSize()) {
            BeeperTextButton(modifier = Modifier.padding(horizontal = 8.dp), text = "Add account") {
                viewModel.handle(ConnectEvent.AddAccount, context)
            }
            // Collected inside the list branch, so the list state is only observed while the list
            // is shown.
            val listState by viewModel.getChatAccountListState().collectAsState()
            // One lambda serves both account click parameters of ChatAccountsScreenList.
            val openAccount = { network: Network, account: NetworkItemAccount -> handleAccountClick(viewModel, context, network, account) }
            val navigation = LocalBeeperNavigation.current
            // Upgrade plan goes to the subscriptions route through the app navigation, outside the
            // carousel.
            ChatAccountsScreenList(listState, openAccount, openAccount, onUpgradePlanClicked = { navigation.navigate(SubscriptionsDestination) })
        }
        // Closing the network list sends CloseAddAccount; its logout and skip callbacks do nothing
        // here.
        AccountScreenNavState.AddAccount -> ConnectNetworkScreen(
            onBackPressed = { viewModel.handle(ConnectEvent.CloseAddAccount, context) },
            logout = {},
            skipCND = {},
        )
        is AccountScreenNavState.AccountDetails -> AccountDetailsPage(nav, viewModel, context)
    }
}

/**
 * An account's details: its name and devices, reconnect (for networks that can), log out (a local
 * bridge's account on this device, a cloud network's bridge) and, for a local bridge, delete
 * everywhere; back returns to the list.
 */
@Composable
private fun AccountDetailsPage(details: AccountScreenNavState.AccountDetails, viewModel: ConnectViewModel, context: Context) {
    // Registered before the null check below, so system back still closes the details when the
    // account is missing and nothing else is drawn.
    BackHandler { viewModel.handle(ConnectEvent.CloseAccountDetails, context) }
    val network = details.info.chatNetwork
    // With no account, the page draws nothing beyond the back handler.
    val account = details.info.account ?: return
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProfileAvatar(name = account.accountName, avatarUrl = account.avatar, onClick = {})
        Spacer(modifier = Modifier.height(16.dp))
        Text(account.accountName, style = MaterialTheme.typography.titleLarge)
        Text(network.titleLabel, style = MaterialTheme.typography.bodyMedium)
        NetworkSettingsDivider()
        if (account.devices.isNotEmpty()) {
            NetworkSettingsSectionTitle("Devices")
            account.devices.forEach { NetworkSettingsDeviceItem(it) }
            NetworkSettingsDivider()
        }
        // The Reconnect row appears only for networks whose canReconnect is true.
        if (network.canReconnect) {
            NetworkSettingsListItem(Icons.Filled.Refresh, "Reconnect", network.titleLabel) {
                viewModel.handle(ConnectEvent.ReconnectBridge(network, account), context)
            }
        }
        // Removing asks first: both rows open the remove account sheet, whose buttons remove.
        val showRemoveAccountDialog = remember { mutableStateOf(false) }
        // Hides the sheet first, then sends DeleteBridge with the action the sheet's button
        // picked.
        val remove = { action: DeleteAction ->
            showRemoveAccountDialog.value = false
            viewModel.handle(ConnectEvent.DeleteBridge(network, account, action), context)
        }
        NetworkSettingsListItem(Icons.AutoMirrored.Filled.ExitToApp, "Log out", network.titleLabel) {
            showRemoveAccountDialog.value = true
        }
        // Only local bridges get this second row, and it opens the same sheet as Log out.
        if (network is Network.Local) {
            NetworkSettingsListItem(Icons.Filled.Delete, "Delete everywhere", network.titleLabel) {
                showRemoveAccountDialog.value = true
            }
        }
        // The flag is remembered in this page, so it goes back to false when the details leave
        // composition.
        if (showRemoveAccountDialog.value) {
            // On a local account, the all devices button sends DELETE_ALL_LOCAL; on any other
            // network it sends DELETE_CLOUD. The this device button always sends DELETE_LOCAL. For
            // example, a cloud account's all devices button sends DELETE_CLOUD.
            RemoveAccountBottomSheet(
                isCloudAccount = network !is Network.Local,
                removeFromAllDevices = { remove(if (network is Network.Local) DeleteAction.DELETE_ALL_LOCAL else DeleteAction.DELETE_CLOUD) },
                removeFromThisDevice = { remove(DeleteAction.DELETE_LOCAL) },
                onDismiss = { showRemoveAccountDialog.value = false },
            )
        }
    }
}
