/*
 * Renders the screen for connecting chat networks. It either shows a scrollable info page
 * explaining on-device versus cloud connections or, by default, the network list with its setup
 * sheet. Two view models feed it: ConnectViewModel supplies the account-setup and list state and
 * handles most events, and CNDBottomSheetViewModel drives dynamic login. Their sheet states are
 * merged into one value for SetupNetworkSheet. Leaving composition cancels any login and clears
 * workers. Back press closes the info page first, then either logs out during onboarding or calls
 * onBackPressed.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkList
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.util.annotatedHtmlResource
import java.util.UUID
import org.koin.compose.viewmodel.koinViewModel
import theme.AppTheme
import theme.isDarkTheme
import timber.log.Timber
import typography.emphasized
import theme.headerTextStyle
import androidx.activity.compose.BackHandler

@Composable
fun ConnectNetworkScreen(
    userId: String? = null,
    isSmsFlow: Boolean = false,
    isOnboarding: Boolean = false,
    onBackPressed: () -> Unit,
    logout: () -> Unit,
    skipCND: () -> Unit,
) {
    // The context is used both as the ViewModel store owner and as the argument passed to every
    // view-model handler below.
    val context = LocalContext.current
    // Upgrade opens the subscription page.
    val navigation = LocalBeeperNavigation.current
    // Scoped to the Context cast as ViewModelStoreOwner, while the sheet model below uses the
    // default owner from the composition, so the two may live in different stores.
    val connectViewModel: ConnectViewModel =
        koinViewModel(viewModelStoreOwner = context as ViewModelStoreOwner)
    val cndBottomSheetViewModel: CNDBottomSheetViewModel = koinViewModel()
    // Both flows are collected as Compose state, so any new emission recomposes the screen and
    // recomputes connectSheetState.
    val accountSetupState by connectViewModel.getAccountSetupState().collectAsState()
    val cndSheetState by cndBottomSheetViewModel.state.collectAsState()

    // The sheet model's state wins whenever it is one of the six listed kinds. Any other kind,
    // such as None, falls back to the account setup info's sheet state, and then to None when that
    // info is null. For example, a Thinking sheet state is shown as is, while None with setupInfo
    // absent yields None.
    val connectSheetState = when (cndSheetState) {
        is ConnectSheetState.Dynamic -> cndSheetState
        is ConnectSheetState.Thinking -> cndSheetState
        is ConnectSheetState.Complete -> cndSheetState
        is ConnectSheetState.FatalError -> cndSheetState
        is ConnectSheetState.GoogleMessagesDownload -> cndSheetState
        is ConnectSheetState.GoogleMessagesNotDefaultSms -> cndSheetState
        else -> {
            accountSetupState.accountSetupInfo?.sheetState ?: ConnectSheetState.None
        }
    }

    // Dynamic input goes only to the sheet model. A dynamic-login cancel must reach both models so
    // each drops its side of the login. Every other event goes to ConnectViewModel.
    val onSheetEvent: (ConnectEvent) -> Unit = { event ->
        when (event) {
            is ConnectEvent.SubmitDynamicUserInput ->
                cndBottomSheetViewModel.submitUserInput(event.values, context)
            is ConnectEvent.CancelDynamicLogin -> {
                cndBottomSheetViewModel.cancelLogin()
                connectViewModel.handle(event, context)
            }
            else -> connectViewModel.handle(event, context)
        }
    }

    // While true, the info page replaces the list and the setup sheet. The back handler resets it
    // before doing anything else.
    var showBottomSheet by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition. The onboarding flag is set before the optional SMS connect so that the
    // handler sees it.
    LaunchedEffect(Unit) {
        connectViewModel.markAsOnboarding(isOnboarding)
        if (isSmsFlow) {
            connectViewModel.handle(
                ConnectEvent.ConnectNetwork(Network.Cloud.GoogleMessages, true),
                context
            )
        }
    }

    // A random id kept with remember is stable across recompositions. Used as the DisposableEffect
    // key, it means onDispose runs only when the screen leaves composition.
    val id = remember { UUID.randomUUID().toString() }

    DisposableEffect(id) {
        // Cancelling the login first and then clearing workers stops background dynamic-login work
        // from outliving the screen.
        onDispose {
            Timber.tag("ConnectNetworkScreen").d("onDispose called, clearing workers")
            cndBottomSheetViewModel.cancelLogin()
            connectViewModel.clearCNDWorkers()
        }
    }

    // Order matters here: an open info page only closes. Otherwise the login is cancelled, and
    // onboarding ends in logout() instead of onBackPressed(); the early return keeps both from
    // running.
    BackHandler(
        onBack = {
            if (showBottomSheet) {
                showBottomSheet = false
                return@BackHandler
            } else {
                cndBottomSheetViewModel.cancelLogin()
                if (isOnboarding) {
                    logout()
                    return@BackHandler
                }
                onBackPressed()
            }
        }
    )


    // This branch shows no setup sheet, so SetupNetworkSheet is composed only while the list is
    // shown.
    if (showBottomSheet) {
        Box(modifier = Modifier.fillMaxSize()) {
            val isDarkTheme = isDarkTheme()
            // Keyed on the theme flag, so the drawable id is chosen again only when the dark or
            // light theme changes.
            val localImageRes = remember(isDarkTheme) { if (isDarkTheme) 2131231431 else 2131231432 }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Image(
                        modifier = Modifier
                            .heightIn(max = 162.dp)
                            .padding(vertical = 16.dp),
                        painter = painterResource(id = localImageRes),
                        contentDescription = null
                    )
                }

                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = stringResource(id = R.string.add_chat_accounts_on_device_title),
                        style = emphasized(MaterialTheme.typography.titleLarge)
                    )
                    // The HTML string resource is rendered as annotated text, with the help link
                    // passed in as its format argument.
                    Text(
                        text = annotatedHtmlResource(
                            R.string.add_chat_accounts_on_device_description,
                            "https://help.example/on-device-chat-network-connections"
                        )
                    )
                }

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.outline
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(144.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        modifier = Modifier.width(282.dp),
                        painter = painterResource(id = R.drawable.ic_chat_cloud),
                        contentDescription = null
                    )
                }

                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        text = stringResource(id = R.string.add_chat_accounts_beeper_cloud_title),
                        style = emphasized(MaterialTheme.typography.titleLarge)
                    )
                    // Uses the same link as the on-device description above.
                    Text(
                        text = annotatedHtmlResource(
                            R.string.add_chat_accounts_beeper_cloud_description,
                            "https://help.example/on-device-chat-network-connections"
                        )
                    )
                }
            }
        }
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
            ) {

                // The title and its tap counter exist only during onboarding. Because the counter
                // is remembered inside this branch, it restarts at 0 whenever the info page is
                // opened and closed.
                if (isOnboarding) {
                    var titleClickCount by remember { mutableIntStateOf(0) }
                    Text(
                        text = stringResource(R.string.cnd_connect_chat_accounts),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    // Tapping the title five times skips connecting chat accounts.
                                    titleClickCount++
                                    if (titleClickCount >= 5) {
                                        skipCND()
                                    }
                                }
                            ),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        style = headerTextStyle
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Placed inside the list branch, so the networks are refreshed again each time the
                // list returns after the info page closes, not only on first entry.
                LaunchedEffect(Unit) {
                    connectViewModel.refreshAvailableNetworks()
                }

                // This list state is collected only while the list branch is composed.
                val state by connectViewModel.getChatAccountListState().collectAsState()

                // Taps on the info icon switch to the info page, and taps on a network start
                // ConnectNetwork without the second flag used by the SMS flow.
                ConnectNetworkList(
                    state,
                    isOnboarding,
                    onUpgradePlanClicked = { navigation.navigate(SubscriptionsDestination) },
                    onInfoClicked = {
                        showBottomSheet = true
                    },
                    onNetworkClicked = { network ->
                        connectViewModel.handle(
                            ConnectEvent.ConnectNetwork(network),
                            context
                        )
                    }
                )
            }
        }
        // Drawn after the Box so that it sits above the list. It receives the merged sheet state
        // and the routing lambda, so sheet events reach whichever model owns them.
        SetupNetworkSheet(
            Modifier,
            isOnboarding,
            connectViewModel,
            connectSheetState,
            onSheetEvent
        )
    }


}

/**
 * Preview outside onboarding and the SMS flow, with no-op callbacks; it still resolves both view
 * models through Koin and casts the context as the store owner.
 */
@Preview
@Composable
fun PreviewConnectNetworkScreen() {
    AppTheme {
        ConnectNetworkScreen(
            userId = "1234",
            isOnboarding = false,
            isSmsFlow = false,
            onBackPressed = {},
            logout = {},
            skipCND = {}
        )
    }
}
