/*
 * Builds a Compose developer tools screen. It is a lazy list of rows that toggle a backfill stress
 * test, force a sync, or hand route actions to the navigation callback. It also holds reusable
 * sections that show user, subscription and analytics details as key/value rows, plus a helper for
 * a collapsible list section. The Force sync button and launchWithSpinner share two remembered
 * states: the in-progress flag disables the button while the sync coroutine runs. The flag is
 * reset in a finally block, so a failed sync still frees the button.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ipc.model.SdkState
import app.config.BuildFlags
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import com.fenlavel.chat.booper.util.DevToolsBackfillStressTestLauncher
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.readValue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import app.session2.BooperSession

/**
 * Turns five launcher flows into Compose state, so the row recomposes whenever any of them emits.
 * Only pendingCount is given an initial value; the others use the no-initial form of
 * collectAsState, which exists only for StateFlow. A tap anywhere on the row calls toggle, and the
 * headline reflects the resulting enabled value.
 */
@Composable
fun BackfillStressTestRow() {
    val launcher: DevToolsBackfillStressTestLauncher = koinInject()
    val enabled by launcher.enabled.collectAsState()
    val roomCount by launcher.roomCount.collectAsState()
    val cycleCount by launcher.cycleCount.collectAsState()
    val pendingCount by launcher.pendingCount.collectAsState(initial = 0)
    val activeRooms by launcher.activeRooms.collectAsState()

    ListItemContent(
        headlineContent = {
            Text(text = "Backfill Stress Test: ${if (enabled) "ON" else "OFF"}")
        },
        modifier = Modifier.clickable { launcher.toggle() },
        supporting = {
            Column {
                Text(text = "Pending pagination: $pendingCount")
                // Returning from the Column lambda ends the column early. When the test is off,
                // only the pending line is shown, for example "Pending pagination: 3".
                if (!enabled) return@Column
                // Shows active rooms against the configured count, for example "Active rooms: 2 /
                // 5".
                Text(text = "Active rooms: $activeRooms / $roomCount")
                Text(text = "Cycles: $cycleCount")
            }
        },
    )
}

/**
 * Scaffold's padding is passed as the list's contentPadding so the first row is not laid out under
 * the top bar. The scope and the two states are remembered inside the content lambda, so they
 * survive recomposition but are reset when the screen leaves composition.
 */
@Composable
fun DevToolsScreen(
    settingsViewModel: SettingsViewModel,
    sharedViewModel: SharedViewModel = koinViewModel(),
    onNavigate: (NavigationRoute) -> Unit,
) {
    Scaffold(
        topBar = { Text("Dev Tools") },
        content = { padding ->
            val scope = rememberCoroutineScope()
            val operationDetails = remember { mutableStateOf<String?>(null) }
            val operationInProgress = remember { mutableStateOf(false) }
            LazyColumn(contentPadding = padding) {
                item { BackfillStressTestRow() }
                item {
                    // Disabled while a sync is running, so a second sync cannot start until the
                    // first ends.
                    Button(
                        enabled = !operationInProgress.value,
                        onClick = {
                            launchWithSpinner(scope, operationDetails, operationInProgress, Dispatchers.IO) {
                                settingsViewModel.beeperSdk.syncNow()
                            }
                        },
                    ) {
                        Text("Force sync")
                    }
                }
                item {
                    // Remembering keyed on onNavigate rebuilds the action only when the callback
                    // instance changes, so clicks always go through the current navigator.
                    val onOpenSignalBusStress = remember(onNavigate) { NavigateSettingsAction(onNavigate, 0) }
                    ListItemContent(headlineContent = { Text("Signal bus stress") }, modifier = Modifier.clickable { onOpenSignalBusStress() })
                }
                item {
                    val onOpenHapticsTester = remember(onNavigate) { ChipSelectionAction(onNavigate, 0) }
                    ListItemContent(headlineContent = { Text("Open Haptic Feedback Tester") }, modifier = Modifier.clickable { onOpenHapticsTester() })
                }
                item {
                    // The lowered list's colour scheme row (l0_2 kind 1): its click (u3_2, in no file) opens the page.
                    ListItemContent(headlineContent = { Text("Display Material Color Scheme") }, modifier = Modifier.clickable { onNavigate(MaterialColorSchemeDestination) })
                }
                item {
                    val onOpenVerificationEmojis = remember(onNavigate) { SettingsNavigationAction2(onNavigate, 0) }
                    ListItemContent(headlineContent = { Text("Display All Verification Emojis") }, modifier = Modifier.clickable { onOpenVerificationEmojis() })
                }
                item {
                    val onOpenLabelIcons = remember(onNavigate) { com.fenlavel.chat.booper.inbox.view.FilterSelectAction2(onNavigate, 1) }
                    ListItemContent(headlineContent = { Text("Display All Label Icons") }, modifier = Modifier.clickable { onOpenLabelIcons() })
                }
            }
        },
    )
}

// Marks an operation as running for the duration of the block and clears its details afterwards
fun launchWithSpinner(
    scope: CoroutineScope,
    operationDetails: MutableState<String?>,
    operationInProgress: MutableState<Boolean>,
    context: CoroutineContext,
    block: suspend () -> Unit,
) {
    // The block runs in the supplied context on the caller's scope, so it is cancelled when that
    // scope is cancelled.
    scope.launch(context) {
        operationDetails.value = null
        // Set before the block starts, so bound UI such as the button is disabled for the whole
        // run.
        operationInProgress.value = true
        try {
            block()
        } finally {
            // Being in finally, the flag is cleared whether the block returns, throws or is
            // cancelled.
            operationInProgress.value = false
            operationDetails.value = null
        }
    }
}

@Composable
fun UserInfoSection(sdkState: SdkState?) {
    val prefs: BooperDataStore = koinInject()

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (sdkState != null) {
            InfoRow("User ID", sdkState.userId)
            // Takes the text after the first colon of the user ID, so "@ann:host.org" gives
            // "host.org". With no colon, substringAfter returns the whole ID.
            InfoRow("Homeserver", sdkState.userId.substringAfter(':'))
            InfoRow("Device ID", sdkState.deviceId)
        } else {
            Text("No bridge state")
        }

        // Onboarding
        val onboardedTs by prefs.preferencesStore(prefs.context).data
            .map { it[BooperDataStore.onboardingDoneTimestamp] }
            .collectAsState(initial = null)
        // A missing timestamp falls back to 0 ms, which displays as 1970-01-01T00:00:00Z rather
        // than an empty value.
        InfoRow("Onboarded TS", Instant.fromEpochMilliseconds(onboardedTs ?: 0L).toString())

        // Subscription status
        val channelName = BuildFlags.releaseChannel.name
        InfoRow("User channel", channelName)
        // An empty plan ID becomes null and the chain ends in "Free". Plan "pro" with period
        // "yearly" gives "pro (yearly)". A non-empty plan with an empty period shows just the
        // plan.
        val subscriptionPlan = InternalPrefs.currentSubscriptionPlanId.readValue().ifEmpty { null }
            ?.let { plan ->
                val period = InternalPrefs.currentSubscriptionPlanPeriod.readValue().ifEmpty { null }
                if (period != null) "$plan ($period)" else plan
            } ?: "Free"
        InfoRow("Subscription", subscriptionPlan)
    }
}

/**
 * Shows the session's token and server, or a "Not logged in" line when there is no session.
 */
@Composable
fun AnalyticsInfoSection(session: BooperSession?) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (session != null) {
            InfoRow("Analytics Token", session.accessToken)
            InfoRow("API Server", session.apiServer)
        } else {
            Text("Not logged in")
        }
    }
}

/**
 * Stacks the key as a small 12sp label above its value.
 */
@Composable
fun InfoRow(key: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        Text(key, style = MaterialTheme.typography.bodySmall.copy(fontSize = 12.sp))
        Text(value)
    }
}

/**
 * Adds a clickable title item that flips expanded. The items are added only while the flag is
 * true, so three collapsed items contribute one list entry and four when expanded. Because
 * expanded.value is read while the list content is built, changing it rebuilds the list.
 */
fun LazyListScope.addExpandableSection(
    items: List<Any>,
    expanded: MutableState<Boolean>,
    title: String,
    itemContent: @Composable (Any) -> Unit,
) {
    item {
        Text(
            text = title,
            modifier = Modifier.clickable { expanded.value = !expanded.value },
        )
    }
    if (expanded.value) {
        items(items) { item ->
            itemContent(item)
        }
    }
}
