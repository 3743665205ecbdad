/*
 * Renders the screen for connecting chat accounts. It reads the account list and setup state from
 * ConnectViewModel and the login-sheet state from CNDBottomSheetViewModel, then merges these into
 * one sheet state for SetupNetworkSheet. User events from the sheet go through a single handler
 * that sends each one to the right view model. A remembered dialogShown flag swaps the whole
 * layout for an empty scaffold with a close button, and outside setup mode the back button closes
 * that scaffold first. When the screen leaves composition, CND workers are cleared.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.CNDBottomSheetViewModel
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkList
import com.fenlavel.chat.booper.connect.viewmodel.BeeperPlan
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

import java.util.UUID

import logging.Logger
import theme.TitleTextColor

/**
 * Screen for connecting chat accounts; [isSetupMode] switches to the setup layout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAccountScreen(
    viewModel: ConnectViewModel,
    bottomSheetViewModel: CNDBottomSheetViewModel,
    isSetupMode: Boolean = false,
    onBackPressed: () -> Unit,
    submitBugReport: () -> Unit,
    skipCND: () -> Unit,
    onUpgradePlanPressed: () -> Unit
) {
    val context = LocalContext.current
    // Taking .value reads a snapshot on each recomposition, while collectAsState keeps the
    // subscription alive; the snapshot supplies the remaining-account count, the plan and
    // canAddAccount below.
    val accountsState = viewModel.getChatAccountListState().collectAsState().value
    val accountSetupState by viewModel.getAccountSetupState().collectAsState()
    val localSheetState by bottomSheetViewModel.state.collectAsState()
    // The bottom-sheet view model wins only while it is in one of the six listed states. In any
    // other state the sheet state comes from the account setup info, and falls back to None when
    // there is no setup info.
    val sheetState = when (localSheetState) {
        is ConnectSheetState.Dynamic,
        is ConnectSheetState.Thinking,
        is ConnectSheetState.Complete,
        is ConnectSheetState.FatalError,
        is ConnectSheetState.GoogleMessagesDownload,
        is ConnectSheetState.GoogleMessagesNotDefaultSms -> localSheetState
        else -> accountSetupState.accountSetupInfo?.sheetState ?: ConnectSheetState.None
    }

    // Only SetupNetworkSheet receives this handler. Dynamic input goes to the bottom-sheet view
    // model alone, cancel goes to both view models (sheet first, then the main one), and every
    // other event goes only to ConnectViewModel.
    val handleEvent: (ConnectEvent) -> Unit = { event ->
        when (event) {
            is ConnectEvent.SubmitDynamicUserInput -> {
                bottomSheetViewModel.submitUserInput(event.values, context)
            }

            is ConnectEvent.CancelDynamicLogin -> {
                bottomSheetViewModel.cancelLogin()
                viewModel.handle(event, context)
            }

            else -> viewModel.handle(event, context)
        }
    }

    // clears CND workers when the screen is disposed
    val connectRequestId = remember { UUID.randomUUID().toString() }

    // ConnectNetworkList's fifth argument sets this flag, and the close icon or the back button
    // clears it.
    var dialogShown by remember { mutableStateOf(false) }

    // The key is remembered and never changes, so this effect is set up once per entry into
    // composition. onDispose runs only when the screen leaves composition, not on recomposition.
    DisposableEffect(connectRequestId) {
        onDispose {
            Logger.tag("ConnectNetworkScreen")
            Logger.log("onDispose called, clearing workers")
            viewModel.clearCNDWorkers()
        }
    }

    // Back is always intercepted. If the dialog flag is set, the first press only clears it;
    // otherwise the caller's onBackPressed runs.
    BackHandler(enabled = true) {
        if (dialogShown) dialogShown = false else onBackPressed()
    }

    // In setup mode the flag can be set, but this empty layout is never shown; back still clears
    // the flag first.
    if (dialogShown && !isSetupMode) {
        // The content lambda is empty, so only the transparent top bar with its close icon is
        // visible.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { dialogShown = false }) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) { }
    } else {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                if (!isSetupMode) {
                    TopAppBar(
                        title = {
                            Column {
                                Text(stringResource(R.string.add_account_title))
                                val remainingAccounts = accountsState.remainingAccounts
                                // The subtitle appears only when the count is non-null and at
                                // least zero and a plan is known. For example, a Free plan with 2
                                // remaining uses free_accounts_remaining with 2 as both the plural
                                // quantity and the format argument.
                                if (remainingAccounts != null && remainingAccounts >= 0) {
                                    val currentPlan = accountsState.currentPlan
                                    if (currentPlan != null) {
                                        // Any plan other than BeeperPlan.Free takes the paid
                                        // plural.
                                        val remainingText = if (currentPlan is BeeperPlan.Free) {
                                            pluralStringResource(
                                                R.plurals.free_accounts_remaining,
                                                remainingAccounts,
                                                remainingAccounts
                                            )
                                        } else {
                                            pluralStringResource(
                                                R.plurals.paid_accounts_remaining,
                                                remainingAccounts,
                                                remainingAccounts
                                            )
                                        }
                                        Text(
                                            remainingText,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                    }
                                }
                            }
                        },
                        navigationIcon = {
                            IconButton(onClick = { onBackPressed() }) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        actions = {
                            IconButton(
                                onClick = { submitBugReport() },
                                modifier = Modifier.padding(8.dp).statusBarsPadding(),
                            ) {
                                Icon(Icons.Default.Info, contentDescription = null)
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background
                        ),
                    )
                }
            },
            containerColor = MaterialTheme.colorScheme.background,
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                    if (isSetupMode) {
                        // tapping the title five times skips CND
                        var titleTapCount by remember { mutableIntStateOf(0) }
                        Spacer(Modifier.height(39.dp))
                        Text(
                            text = stringResource(R.string.cnd_connect_chat_accounts),
                            modifier = Modifier.fillMaxWidth().clickable {
                                // The counter lives in remember, so it survives recomposition but
                                // resets when this block leaves composition. From the fifth tap
                                // on, each further tap calls skipCND again.
                                titleTapCount++
                                if (titleTapCount >= 5) {
                                    skipCND()
                                }
                            },
                            style = TextStyle(
                                color = TitleTextColor,
                                fontSize = 36.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                        )
                        Spacer(Modifier.height(9.dp))
                        Text(
                            text = stringResource(R.string.cnd_tap_to_connect_networks_to_beeper),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(Modifier.height(16.dp))
                    }

                    // Keyed on Unit, the refresh runs once when this content enters composition
                    // and is not repeated on recomposition.
                    LaunchedEffect(Unit) {
                        viewModel.refreshAvailableNetworks()
                    }

                    // The list is collected from getChatAccountListState again as a delegated
                    // state and passed as the list data, while canAddAccount is still taken from
                    // the snapshot read at the top.
                    val chatAccountListState by viewModel.getChatAccountListState().collectAsState()
                    // The arguments are positional: the list data, the setup flag, whether an
                    // account can be added, the upgrade callback, the callback that sets
                    // dialogShown, and a per-network callback that wraps the tapped network in
                    // ConnectEvent.ConnectNetwork for ConnectViewModel.
                    ConnectNetworkList(
                        chatAccountListState,
                        isSetupMode,
                        accountsState.canAddAccount,
                        { onUpgradePlanPressed() },
                        { dialogShown = true },
                        { network: Network ->
                            viewModel.handle(ConnectEvent.ConnectNetwork(network), context)
                        },
                    )
                }

                // Setup mode has no top bar, so the info button is overlaid at the top-end of the
                // Box and padded below the status bar.
                if (isSetupMode) {
                    IconButton(
                        onClick = { submitBugReport() },
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp).statusBarsPadding(),
                    ) {
                        Icon(Icons.Default.Info, contentDescription = null)
                    }
                }
            }
            // The sheet sits after the Box in the same content lambda and gets the merged sheet
            // state plus handleEvent, so its events reach both view models.
            SetupNetworkSheet(Modifier, isSetupMode, viewModel, sheetState, handleEvent)
        }
    }
}
