/*
 * Shows the network connection flow as a modal bottom sheet whose body is picked from a
 * ConnectSheetState, and turns each user action into a ConnectEvent passed to the caller's
 * handleEvent. The sheet is composed only while the state is not None, and each state branch draws
 * its own view: the privacy disclaimer, dynamic login steps, Google Messages prompts, bridge
 * management, a spinner, and success and error screens. Every way of closing the sheet first
 * animates it hidden and only then sends ConnectEvent.Cancel, so the caller learns of the close
 * after the animation. SetupErrorMessageSheet is the message-and-button layout shared by both
 * error states.
 */
package com.fenlavel.chat.booper.connect.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.fenlavel.chat.booper.cnd.ui.PrivacyDisclaimerUI
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.sheet.BridgeManagementUI
import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUI
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.collectBridgeAccountStatus
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Never changes state itself: it only reads state and reports events, so the sheet stays on screen
 * until the caller moves state to None. connectViewModel is read only for bridge account status in
 * the SetupError case, and enabled is only forwarded to DynamicLoginUI. skipPartiallyExpanded
 * makes the sheet open fully expanded with no half-open stop.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SetupNetworkSheet(modifier: Modifier = Modifier, enabled: Boolean, connectViewModel: ConnectViewModel, state: ConnectSheetState, handleEvent: (ConnectEvent)-> Unit) {
    // Remembered outside the None check so the same sheet state lives on while state moves between
    // non-None values; inside the if, it would be recreated each time the sheet reappears.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // For None nothing is composed, so the ModalBottomSheet leaves composition at once, with no
    // hide animation and no Cancel sent from here.
    if (state !is ConnectSheetState.None) {
        // This scope belongs to the composition inside the if, so any running hide coroutine is
        // cancelled once state turns None.
        val scope = rememberCoroutineScope()
        // Keyed on state, so the effect reruns and logs the state's simple class name each time a
        // different state arrives.
        LaunchedEffect(state) {
            Timber.tag("ConnectSheet")
            Timber.d("State=%s", state::class.java.simpleName)
        }
        // Both insets are read here only to size the keyboard spacer at the bottom of the Column
        // on older Android versions.
        val imePadding = WindowInsets.ime.asPaddingValues()
        val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
        // Scrim colour follows the system dark theme setting, not the app's MaterialTheme.
        val scrimColor = if (isSystemInDarkTheme()) Color(0x99222222) else Color(0x66002222)
        // onDismissRequest fires on a scrim tap, a back press or a swipe down. hide() runs in a
        // coroutine and invokeOnCompletion checks isVisible, so Cancel is sent only if the sheet
        // really ended hidden; a hide that is cancelled part way leaves the sheet shown and sends
        // nothing. dragHandle is null, so no default handle is drawn.
        ModalBottomSheet(
            onDismissRequest = {
                Timber.tag("ConnectNetwork")
                Timber.d("Cancel requested!")
                scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) handleEvent(ConnectEvent.Cancel) }
            },
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            scrimColor = scrimColor,
            dragHandle = null,
            content = {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The close button uses the same hide-then-Cancel sequence as
                    // onDismissRequest. It is declared before the Column, which a Box draws on
                    // top, so zIndex(10f) keeps it above the content and clickable.
                    IconButton(
                        onClick = {
                            scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) handleEvent(ConnectEvent.Cancel) }
                        },
                        modifier = Modifier.align(Alignment.TopEnd).zIndex(10f),
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(top = 20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // when takes the first matching branch, so Dynamic.Error is listed above
                        // Dynamic: a state that matches both gets the error view, not
                        // DynamicLoginUI.
                        when (state) {
                            is ConnectSheetState.Disclaimer -> {
                                // The first lambda starts the web view login for this network with
                                // null requirements, the same event
                                // initiateWebviewLoginFromDisclaimer sends; the second sends
                                // LearnMore.
                                PrivacyDisclaimerUI(
                                    state.chatNetwork.appName,
                                    state.chatNetwork.appIcon,
                                    { handleEvent(ConnectEvent.InitiateWebviewLogin(state.chatNetwork, null)) },
                                    { handleEvent(ConnectEvent.LearnMore) }
                                )
                            }
                            is ConnectSheetState.Dynamic.Error -> {
                                // Shows the state's own message, unlike FatalError, which always
                                // shows a fixed string; dismissing goes through hide-then-Cancel.
                                SetupErrorMessageSheet(
                                    message = state.message,
                                    onDismiss = {
                                        scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) handleEvent(ConnectEvent.Cancel) }
                                    }
                                )
                            }
                            is ConnectSheetState.Dynamic -> {
                                // Each callback wraps its argument in a matching ConnectEvent.
                                // Unlike the disclaimer, the web view callback passes on the
                                // requirements DynamicLoginUI supplies rather than null.
                                DynamicLoginUI(
                                    state,
                                    enabled,
                                    { handleEvent(ConnectEvent.SubmitDynamicUserInput(it)) },
                                    { handleEvent(ConnectEvent.CopyTextClick(it)) },
                                    { handleEvent(ConnectEvent.OpenExternalAppClick(it)) },
                                    { network, requirements -> handleEvent(ConnectEvent.InitiateWebviewLogin(network, requirements)) },
                                    { handleEvent(ConnectEvent.CancelDynamicLogin(it)) },
                                )
                            }
                            is ConnectSheetState.GoogleMessagesDownload -> {
                                // Asks the user to install Google Messages; the button sends
                                // DownloadGoogleMessagesClick and leaves the sheet open.
                                Column(
                                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    NetworkLinkSheetHeader(R.drawable.ic_app_gmessages)
                                    Text(
                                        text = stringResource(R.string.cnd_sms_rcs_requires_gmessages_app),
                                        modifier = Modifier.fillMaxWidth(0.8f),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge,
                                    )
                                    Button(
                                        onClick = {
                                            handleEvent(ConnectEvent.DownloadGoogleMessagesClick)
                                        },
                                        modifier = Modifier.fillMaxWidth(0.7f),
                                    ) {
                                        Text(
                                            text = stringResource(R.string.cnd_google_messages_download_button)
                                        )
                                    }
                                }
                            }
                            is ConnectSheetState.GoogleMessagesNotDefaultSms -> {
                                // Shown when Google Messages is installed but is not the default
                                // SMS app; the button sends OpenExternalAppClick with the key
                                // "gmessages" instead of a download event.
                                Column(
                                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    NetworkLinkSheetHeader(R.drawable.ic_app_gmessages)
                                    Text(
                                        text = stringResource(R.string.cnd_gmessages_set_default_sms),
                                        modifier = Modifier.fillMaxWidth(0.8f),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge,
                                    )
                                    Button(
                                        onClick = {
                                            handleEvent(ConnectEvent.OpenExternalAppClick("gmessages"))
                                        },
                                        modifier = Modifier.fillMaxWidth(0.7f),
                                    ) {
                                        Text(
                                            text = stringResource(R.string.cnd_google_messages_open_button)
                                        )
                                    }
                                }
                            }
                            is ConnectSheetState.SetupError -> {
                                // Handle bar shown above the bridge management content
                                Box(
                                    Modifier
                                        .background(MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(100))
                                        .size(32.dp, 4.dp)
                                )
                                // Account status comes from the current value of what
                                // collectBridgeAccountStatus returns for state.info, read during
                                // composition.
                                BridgeManagementUI(
                                    state.info,
                                    connectViewModel.collectBridgeAccountStatus(state.info).value,
                                    currentComposer,
                                    0,
                                )
                            }
                            is ConnectSheetState.Thinking -> {
                                // The fixed 300.dp height keeps the sheet a steady size while the
                                // spinner shows, instead of shrinking to the indicator.
                                Box(modifier = Modifier.fillMaxWidth().height(300.dp)) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(100.dp).align(Alignment.Center)
                                    )
                                }
                            }
                            is ConnectSheetState.Complete -> {
                                Column(
                                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    NetworkLinkSheetHeader(state.chatNetwork.appIcon)
                                    // The "local-" prefix is stripped before matching, so
                                    // "local-instagramgo" becomes "instagramgo" and shows the
                                    // logged-into text with the titleLabel. "gvoice" gets a fixed
                                    // login text. Any other type shows state.instructions when not
                                    // blank, else the generic connection text with the titleLabel.
                                    val successText = when (state.chatNetwork.beeperBridgeType.removePrefix("local-")) {
                                        "slack", "slackgo", "instagram", "instagramgo" ->
                                            stringResource(R.string.cnd_logged_into_network, state.chatNetwork.titleLabel)
                                        "gvoice" -> stringResource(R.string.cnd_login_successful)
                                        else -> state.instructions.takeIf { it.isNotBlank() }
                                            ?: stringResource(R.string.cnd_connection_successful, state.chatNetwork.titleLabel)
                                    }
                                    Text(
                                        text = successText,
                                        modifier = Modifier.fillMaxWidth(0.8f).padding(vertical = 16.dp),
                                        color = MaterialTheme.colorScheme.onSurface,
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.bodyLarge,
                                    )
                                    // Continue does not send a separate success event: it closes
                                    // the sheet with the same hide-then-Cancel sequence as the
                                    // close button.
                                    Button(
                                        onClick = {
                                            scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) handleEvent(ConnectEvent.Cancel) }
                                        },
                                        modifier = Modifier.fillMaxWidth(0.7f),
                                    ) {
                                        Text(
                                            text = stringResource(R.string.cnd_continue)
                                        )
                                    }
                                }
                            }
                            is ConnectSheetState.FatalError ->
                                SetupErrorMessageSheet(
                                    message = stringResource(R.string.cnd_connection_fatal_error),
                                    onDismiss = {
                                        scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) handleEvent(ConnectEvent.Cancel) }
                                    }
                                )
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Older Android versions don't resize the sheet for the keyboard
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            // Pads the Column by the keyboard height minus the system bar inset,
                            // since that part is already taken by the bars; for example a 300.dp
                            // keyboard over a 48.dp nav bar adds 252.dp so the inputs stay above
                            // the keyboard.
                            Spacer(Modifier.height(imePadding.calculateBottomPadding() - systemBarsPadding.calculateBottomPadding()))
                        }
                    }
                }
            }
        )
    }
}

/**
 * Lays out a centred message with a single dismiss button below it; both the Dynamic.Error and
 * FatalError states use it, and onDismiss is the caller's hide-then-Cancel lambda, so the button
 * itself does not close the sheet.
 */
@Composable
private fun SetupErrorMessageSheet(message: String, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(0.8f).padding(vertical = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(0.7f),
            content = {
                Text(text = stringResource(R.string.cnd_dismiss))
            },
        )
    }
}

/** The privacy disclaimer's continue: the web view login starts for its network, with no requirements. */
fun initiateWebviewLoginFromDisclaimer(handleEvent: (ConnectEvent) -> Unit, state: ConnectSheetState.Disclaimer) {
    handleEvent(ConnectEvent.InitiateWebviewLogin(state.chatNetwork, null))
}
