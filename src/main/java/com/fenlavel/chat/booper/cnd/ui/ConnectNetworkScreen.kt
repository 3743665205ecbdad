/*
 * Shows a grid of chat networks and their bridge states from a CNDViewModel, sends each card tap
 * back to that view model as a selection event, and opens a modal bottom sheet whenever the view
 * model's sheet state is not None. Effects run when the screen enters composition: they tell the
 * view model whether this is onboarding, refresh the bridge states, and, in the SMS flow, select
 * googleMessages automatically. Each new connected-bridge list is reported back to the view model
 * one network at a time. isOnboarding swaps the top app bar for a tappable title that calls
 * skipCND and a back button drawn over the content.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.chat.booper.cnd.model.ChatNetworks
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.chat.booper.ui.theme.isThemeEffectivelyDark
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConnectNetworkScreen(
    isSmsFlow: Boolean = false,
    isOnboarding: Boolean = false,
    additionalGridBottomPadding: Dp = 0.dp,
    onBackPressed: () -> Unit,
    submitBugReport: () -> Unit,
    skipCND: () -> Unit,
) {
    val context = LocalContext.current

    // The cast needs the composition's Context to implement ViewModelStoreOwner, as a
    // ComponentActivity does; any other Context throws ClassCastException. Scoping to that owner
    // gives every caller in the same activity that asks this way the same CNDViewModel instance.
    val viewModel = koinViewModel<CNDViewModel>(viewModelStoreOwner = context as ViewModelStoreOwner)
    val state by viewModel.state.collectAsState()
    var backPressed by remember { mutableStateOf(false) }
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts as an empty list until the flow emits, so the first run of the reporting effect below
    // reports nothing.
    val connectedNetworks by viewModel.connectedBridges.collectAsState(initial = emptyList())

    // Keyed on the list value, so the effect restarts whenever a list that is not equal to the
    // last one arrives. It reports every network in that list, including ones already reported for
    // an earlier list: going from [A] to [A, B] reports A again, then B.
    LaunchedEffect(connectedNetworks) {
        for (network in connectedNetworks) {
            Timber.tag("BridgeSetupDBG").d("Bridge setup completed: $network")
            viewModel.reportBridgeSetupCompleted(network, isOnboarding)
        }
    }

    // Runs once each time the screen enters composition. markAsOnboarding comes first, so the mode
    // is set before any automated selection below is handled.
    LaunchedEffect(Unit) {
        viewModel.markAsOnboarding(isOnboarding)

        if (isSmsFlow) {
            // The SMS flow does not wait for a grid tap. It sends an Automated selection of
            // googleMessages with the same Context that manual taps pass.
            viewModel.handle(
                CNDViewModel.Event.NetworkSelected.Automated(
                    ChatNetworks.googleMessages,
                ),
                context,
            )
        }
    }

    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
        topBar = {
            if (!isOnboarding) {
                // Shown only outside onboarding. During onboarding the Scaffold has no top bar,
                // and the Box below draws its own back button instead.
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                // Ignore repeated back presses
                                if (!backPressed) {
                                    // The flag is set before the callback and is never reset here,
                                    // so onBackPressed fires at most once while this screen stays
                                    // in composition; a double tap calls it once.
                                    backPressed = true
                                    onBackPressed()
                                }
                            },
                        ) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { submitBugReport() }) {
                            Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                        }
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background,
                        ),
                )
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
            ) {
                if (isOnboarding) {
                    val clickCount = remember { mutableIntStateOf(0) }
                    Spacer(modifier = Modifier.height(21.dp))
                    // Full-width onboarding title; every tap on it calls skipCND.
                    Text(
                        text = stringResource(2131886324),
                        style =
                            TextStyle(
                                color = Color(0xFF7451FF),
                                fontSize = 36.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    clickCount.intValue += 1
                                    skipCND()
                                },
                    )
                }
                // Keyed on Unit, so refreshBridgeStates runs once on entry and not on
                // recomposition. The grid shows whatever state already holds until the refresh
                // updates it.
                LaunchedEffect(Unit) {
                    viewModel.refreshBridgeStates()
                }
                // All grid inputs come from the single collected state, so any state emission
                // recomposes the grid. Taps are wrapped as Manual events, distinct from the
                // Automated event used by the SMS flow.
                ChatNetworkGrid(
                    bridgeStates = state.remoteBridgeStates,
                    activeSetupNetwork = state.activeSetup,
                    availableLocalNetworks = state.availableLocalNetworks,
                    additionalBottomPadding = additionalGridBottomPadding,
                    onCardTapped = {
                        viewModel.handle(
                            CNDViewModel.Event.NetworkSelected.Manual(it),
                            context,
                        )
                    },
                )
            }
            // Drawn after the Column in the same Box, so it sits over the title at the top-left.
            // statusBarsPadding keeps it below the status bar because there is no top bar here. It
            // has no backPressed guard, so each tap calls onBackPressed.
            if (isOnboarding) {
                IconButton(
                    onClick = { onBackPressed() },
                    modifier =
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .statusBarsPadding(),
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        }

        // Sheet UI code in your composable
        if (state.sheetState !is CNDViewModel.SheetState.None) {
            // The sheet is composed only while the view model's sheetState is not None.
            // modalSheetState only drives the sheet's show and hide animation.
            val scope = rememberCoroutineScope()
            val sheetState = state.sheetState
            val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues()
            val statusBarsPadding = WindowInsets.statusBars.asPaddingValues()
            val scrimColor = if (isThemeEffectivelyDark()) Color(0x99222222) else Color(0x66002222)

            // Dismissal starts the hide animation in a coroutine and clears the view model's sheet
            // state right away. Once cleared, the condition above is false on the next
            // recomposition and the sheet leaves composition.
            ModalBottomSheet(
                onDismissRequest = {
                    scope.launch { modalSheetState.hide() }
                    viewModel.dismissSheet()
                },
                sheetState = modalSheetState,
                containerColor = MaterialTheme.colorScheme.background,
                scrimColor = scrimColor,
                dragHandle = null,
            ) {
                // Pads the content by the status-bar and navigation-bar insets so it stays clear
                // of the system bars.
                Box(
                    modifier =
                        Modifier
                            .padding(statusBarsPadding)
                            .padding(navigationBarsPadding),
                ) {
                    // The sheet body is the text form of the current sheet state.
                    Text(
                        text = sheetState.toString(),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewConnectNetworkScreen() {
    BooperTheme {
        // Passes only the required callbacks, so the preview shows the default non-onboarding,
        // non-SMS layout. It still resolves CNDViewModel through Koin and still relies on the
        // LocalContext cast.
        ConnectNetworkScreen(
            onBackPressed = {},
            submitBugReport = {},
            skipCND = {},
        )
    }
}
