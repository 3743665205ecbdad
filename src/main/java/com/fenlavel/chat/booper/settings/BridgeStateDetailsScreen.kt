/*
 * Renders a screen listing bridge states from BridgeStateDetailsViewModel as a lazy list, with one
 * BridgeStateRow per MessageFile and each bridge's remote states drawn beneath it. A single
 * expanded flag held in BridgeStateDetailsScreen is passed to every row, so the toggle button
 * shows or hides the raw field dumps for all bridges and remotes at once. StateIconIndicator draws
 * the status symbols. StateIconForBridgeState feeds it for a bridge and StateIconForState for a
 * remote, while StateMessage picks at most one error line per remote. The field dumps are built by
 * chaining appendField calls, each returning a new string with one more line.
 */
package com.fenlavel.chat.booper.settings

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.database.persistent.bridges.BridgeState2
import com.fenlavel.database.persistent.bridges.MessageFile
import org.koin.androidx.viewmodel.ext.android.getViewModel
import styles.emphasized

/**
 * Top-level screen that observes the view model's bridge list and owns two pieces of UI state: the
 * back guard and the shared expand flag. The default view model needs LocalContext to be a
 * ComponentActivity, because the context is cast before getViewModel is called.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BridgeStateDetailsScreen(
    viewModel: BridgeStateDetailsViewModel = (LocalContext.current as ComponentActivity).getViewModel(),
    onBackPressed: () -> Unit
) {
    // collectAsState without an initial value works on a StateFlow, so the first frame shows its
    // current value and every later emission recomposes the screen.
    val bridgeStates by viewModel.bridgeStates.collectAsState()

    // Guards against invoking onBackPressed more than once
    var backPressed by remember { mutableStateOf(false) }
    // One flag for the whole list. Being remembered, it survives recomposition but resets when the
    // screen leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // The Scaffold supplies paddingValues for the top bar, and the list applies them before adding
    // its own 16dp padding.
    Scaffold(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            "Bridge States",
                            style = MaterialTheme.typography.headlineSmall,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = {
                        if (!backPressed) {
                            // The flag is set before the callback runs, so a second tap that
                            // arrives before navigation removes the screen is ignored.
                            backPressed = true
                            onBackPressed()
                        }
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Header item holding the bridge count and the expand toggle; it scrolls with the list
            // rather than staying pinned.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The list size is passed as the format argument of the string resource, so a
                    // list of three bridges formats with 3.
                    Text(
                        stringResource(2131886243, bridgeStates.size),
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterVertically)
                    )
                    // The toggle is hidden for an empty list, and expanded keeps whatever value it
                    // last had.
                    if (bridgeStates.isNotEmpty()) {
                        Button(onClick = { expanded = !expanded }) {
                            // The label follows the current flag, choosing between two string
                            // resources.
                            Text(if (expanded) stringResource(2131886146) else stringResource(2131886195))
                        }
                    }
                }
            }
            // No key is given, so the lazy list tracks rows by position.
            items(bridgeStates) { bridgeState ->
                BridgeStateRow(bridgeState, expanded)
            }
        }
    }
}

/**
 * Draws one bridge as a header with its status icon and name, an optional dump of its own fields,
 * then every remote state indented by 24dp.
 */
@Composable
fun BridgeStateRow(state: MessageFile, expanded: Boolean) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            StateIconForBridgeState(
                state = state,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically)
            )
            Text(
                state.bridgeState.bridge,
                style = emphasized(MaterialTheme.typography.titleLarge),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        // Shown only while the shared flag is on. Each field sits on its own line as name: value,
        // and a null field prints as null through the string template.
        AnimatedVisibility(visible = expanded) {
            Text(
                "${
                    state.bridgeState
                        .let { bridgeState ->
                            var str = ""
                            str = appendField(str, bridgeState.bridge, "bridge")
                            str = appendField(str, bridgeState.bridgeType, "bridge_type")
                            str = appendField(str, bridgeState.createdAt, "created_at")
                            str = appendField(str, bridgeState.selfHosted, "self_hosted")
                            str = appendField(str, bridgeState.reason, "reason")
                            str = appendField(str, bridgeState.source, "source")
                            str = appendField(str, bridgeState.stateEvent, "state_event")
                            str = appendField(str, bridgeState.username, "username")
                            str = appendField(str, bridgeState.shouldShowToUser, "should_show_to_user")

                            str
                        }
                }",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 16.dp)
            )
        }

        // Remote states are composed eagerly with forEach inside this Column, so all remotes of
        // one bridge belong to that bridge's single lazy item.
        state.remoteStates
            .forEach { remoteState ->
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 16.dp)
                ) {
                    StateIconForState(
                        state = remoteState,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.CenterVertically)
                    )
                    // Falls back to remoteId when remoteName is null.
                    Text(
                        remoteState
                            .let { it.remoteName ?: it.remoteId },
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.align(Alignment.CenterVertically)

                    )
                }
                // StateMessage returns without drawing when nothing applies, so a remote with
                // hasError false and a null error adds no line here.
                StateMessage(
                    remoteState,
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp)
                )
                AnimatedVisibility(
                    visible = expanded,
                    modifier = Modifier
                        .padding(start = 24.dp)
                ) {
                    // Same kind of dump as at the bridge level, plus three fields read from info.
                    // When info is null, each of those prints as null, for example info/node:
                    // null.
                    Text(
                        "${
                            remoteState
                                .let { state ->
                                    var str = ""
                                    str = appendField(str, state.remoteName, "remote_name")
                                    str = appendField(str, state.remoteId, "remote_id")
                                    str = appendField(str, state.timestamp, "timestamp")
                                    str = appendField(str, state.error, "error")
                                    str = appendField(str, state.hasError, "hasError")
                                    str = appendField(str, state.message, "message")
                                    str = appendField(str, state.ok, "ok")
                                    str = appendField(str, state.reason, "reason")
                                    str = appendField(str, state.stateEvent, "state_event")

                                    val connectionInfo = state.info
                                    str = appendField(
                                        str,
                                        connectionInfo?.node,
                                        "info/node"
                                    )
                                    str = appendField(
                                        str,
                                        connectionInfo?.warmingUp,
                                        "info/warming_up"
                                    )
                                    str = appendField(
                                        str,
                                        connectionInfo?.firstConnectedTime,
                                        "info/first_connected_time"
                                    )

                                    str
                                }
                        }",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            }
    }
}

/**
 * Remote-level status counts only the exact state event CONNECTED as connected, unlike the bridge
 * level, which also accepts RUNNING.
 */
@Composable
fun StateIconForState(
    state: BridgeState2,
    modifier: Modifier = Modifier
) {
    StateIconIndicator(
        hasError = state.hasError,
        connected = state.stateEvent == "CONNECTED",
        modifier = modifier
    )
}

@Composable
fun StateIconForBridgeState(
    state: MessageFile,
    modifier: Modifier = Modifier
) {
    // A bridge shows an error when any of its remotes has hasError set. It counts as connected
    // only if its own event is CONNECTED or RUNNING and at least one remote state exists, so a
    // RUNNING bridge with an empty remote list gets the neutral symbol.
    StateIconIndicator(
        hasError = state.remoteStates
            .any { it.hasError },
        connected = state.run { bridgeState.stateEvent in listOf("CONNECTED", "RUNNING") && remoteStates.isNotEmpty() },
        modifier = modifier
    )
}

/**
 * Error takes priority over connected, so hasError true with connected true still yields the first
 * symbol; the third symbol covers neither case.
 */
@Composable
fun StateIconIndicator(
    hasError: Boolean,
    connected: Boolean,
    modifier: Modifier = Modifier
) {
    Text(
        when {
            hasError -> "❌"
            connected -> "✅"
            else -> "⭕"
        },
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Tries four sources in order: message when hasError is set, then error whatever hasError is, then
 * the state event when hasError is set and the event is neither CONNECTED nor RUNNING, then a
 * fixed resource string when hasError is set. For example, hasError true with message and error
 * null and event CONNECTED falls through to the resource string, while hasError false with a
 * non-null error still shows that error.
 */
@Composable
fun StateMessage(
    state: BridgeState2,
    modifier: Modifier = Modifier
) {
    // Nothing is shown when no message applies
    val errorText = state.message.takeIf { state.hasError }
        ?: state.error
        ?: state.stateEvent.takeIf { state.hasError && it !in listOf("CONNECTED", "RUNNING") }
        ?: stringResource(2131886479).takeIf { state.hasError }
        ?: return
    // Drawn in the theme's error colour whichever source supplied the text.
    Text(errorText, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium, modifier = modifier)
}

// Appends a "name: value" line, starting a new line unless the message is blank.
fun appendField(message: String, value: Any?, name: String): String =
    "$name: $value".let { formatted ->
        if (message.isNotBlank()) "$message\n$formatted"
        else formatted
    }
