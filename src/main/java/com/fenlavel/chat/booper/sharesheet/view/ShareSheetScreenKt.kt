/*
 * Builds a share screen where the user picks contacts from a start-new-chat list and sends the
 * composer's draft to them. ShareSheetScreen collects filter text, UI state and load state from
 * StartNewChatViewModel, passes them to a search bar and a contact list, and sends every message
 * through ShareSheetViewModel with the draft read at click time. Tapping a contact in the list
 * sends to that contact alone, while the composer's send action uses the current selection and
 * filter mode. When several non-group contacts on one group-capable bridge are selected, a
 * two-button row appears that chooses between grouped and separate sending.
 */
package com.fenlavel.chat.booper.sharesheet.view

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.chat.booper.bridges.api.BridgeApi
import com.fenlavel.chat.booper.sharesheet.viewmodel.ShareSheetViewModel
import com.fenlavel.chat.booper.snc.model.resolveBridgeInfo
import com.fenlavel.chat.booper.snc.view.SearchBar
import com.fenlavel.chat.booper.snc.view.StartNewChatContactList
import com.fenlavel.chat.booper.snc.viewmodel.ContactFilter
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatEvent
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatViewModel
import com.fenlavel.conversation.ui.components.audio.AudioPlayer
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerArea
import com.fenlavel.ui.ContactsPermissionRequestDialog
import com.fenlavel.ui.rememberContactsPermissionRequestState
import composer.ComposerDefaults
import kotlinx.coroutines.delay
import logging.Logger
import org.koin.compose.koinInject
import theme.SendButtonBackground
import theme.withAppFont
import theme.withButtonWeight
import util.hideKeyboard

/**
 * Lays out one pill-shaped button. weight(1f) splits the row's width evenly between sibling
 * buttons. The click handler is attached to the Text, so only the label area responds to taps.
 */
@Composable
fun RowScope.ExtendedSendButton(
    text: String,
    onClick: () -> Unit,
) {
    // A corner size of 100 percent is capped at half the 48 dp height, so both ends are fully
    // rounded.
    Box(
        modifier = Modifier
            .weight(1f)
            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
            .height(48.dp)
            .background(SendButtonBackground, RoundedCornerShape(100)),
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .clickable(onClick = onClick),
            color = MaterialTheme.colorScheme.onPrimary,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.withAppFont().withButtonWeight(),
        )
    }
}

@Composable
fun ExtendedSendRow(
    onClickGroupSend: () -> Unit,
    onClickSendSeparately: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
    ) {
        // Group send is placed on the left and separate send on the right, and each button takes
        // half the row.
        ExtendedSendButton("Group & Send", onClickGroupSend)
        ExtendedSendButton("Send Separately", onClickSendSeparately)
    }
}

@Composable
fun ShareSheetScreen(
    viewModel: ShareSheetViewModel,
    sncViewModel: StartNewChatViewModel,
    onBackPressed: () -> Unit,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()
    // The FocusRequester is kept in remembered state, so the same instance reaches SearchBar on
    // every recomposition.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }
    // This flag makes onBackPressed run at most once, even if the button is tapped again before
    // the screen closes.
    var backPressed by remember { mutableStateOf(false) }
    val composerStateHolder = viewModel.composerStateHolder
    val attachmentSelectorStateHolder = composerStateHolder.attachmentSelectorStateHolder
    val searchText by sncViewModel.filterText.collectAsState()
    val uiState by sncViewModel.uiState.collectAsState()
    val filterMode by sncViewModel.loadState.collectAsState()
    val audioPlayer = koinInject<AudioPlayer>()

    // onPermissionResult runs before the outcome is checked, for every result code. Code 1 is
    // treated as granted and 2 as denied. Any other code is only logged and sends no event.
    val contactsPermissionRequestState = rememberContactsPermissionRequestState { result: Int ->
        sncViewModel.onPermissionResult(context)
        when (result) {
            1 -> sncViewModel.onEvent(StartNewChatEvent.ContactsPermissionGranted)
            2 -> sncViewModel.onEvent(StartNewChatEvent.ContactsPermissionDenied)
            else -> Logger.warn("ShareSheetScreen: unexpected contact grant request $result")
        }
    }

    ContactsPermissionRequestDialog(contactsPermissionRequestState)

    // The effect is keyed on the error, so the toast appears when the error value changes, not on
    // every recomposition. A null error shows nothing.
    LaunchedEffect(uiState.error) {
        val error = uiState.error
        if (error != null) {
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
            // A new error within this second restarts the effect, which cancels the pending delay.
            delay(1000)
        }
    }

    // The union takes the largest inset on each side, so content stays clear of the status bar,
    // the navigation bar and the open keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .focusable()
            .background(MaterialTheme.colorScheme.surface)
            .padding(
                WindowInsets.statusBars
                    .union(WindowInsets.navigationBars)
                    .union(WindowInsets.ime)
                    .asPaddingValues(),
            ),
    ) {
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 18.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            IconButton(
                onClick = {
                    if (!backPressed) {
                        backPressed = true
                        onBackPressed()
                    }
                },
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Spacer(Modifier.width(8.dp))
            SearchBar(
                text = searchText,
                focusRequester = focusRequester,
                selectedContacts = uiState.contacts,
                onTextChange = { text -> sncViewModel.onEvent(StartNewChatEvent.FilterTextChanged(text)) },
                onClear = { sncViewModel.onEvent(StartNewChatEvent.SearchCancelled) },
            )
        }
        // weight(1f) gives the list whatever height is left between the search row and the
        // composer.
        val contactListModifier = Modifier
            .fillMaxWidth()
            .weight(1f)
        Box(modifier = contactListModifier) {
            // Selecting a single contact sends the current draft straight to that contact as a
            // one-element set, without using the composer's send action.
            StartNewChatContactList(
                filterMode,
                sncViewModel,
                uiState,
                searchText,
                contactsPermissionRequestState,
            ) { contact ->
                viewModel.sendSeparately(setOf(contact), composerStateHolder.draftState.value)
            }
        }

        // Offer the group/separate choice only for several non-group contacts that all share one bridge supporting group chats.
        val showExtendedSendRow = filterMode == ContactFilter.FilterOption &&
            uiState.contacts.size > 1 &&
            uiState.contacts.none { it.isGroup } &&
            uiState.contacts.groupBy { contact ->
                contact.networkInfo?.let { resolveBridgeInfo(it) }?.bridgeName
            }.let { bridgeMap ->
                if (bridgeMap.size == 1) {
                    // There is only one key here, so this checks that one bridge. A null key, from
                    // contacts with no networkInfo or no resolved bridge, makes the result false.
                    // Example: two contacts both on bridge X, where X supports group chats, gives
                    // true. One contact on X and one on Y gives two keys, so the result is false.
                    bridgeMap.any { (bridge, _) ->
                        bridge != null && BridgeApi.findByBridgeName(bridge)?.isGroupChatSupported() == true
                    }
                } else {
                    false
                }
            }

        // The arguments are positional. One flag is true only while at least one contact is
        // selected and loading has finished. The flag after it is false whenever the extended send
        // row is shown.
        MessageComposerArea(
            null,
            composerStateHolder,
            attachmentSelectorStateHolder,
            viewModel::activeContactStateFor,
            viewModel::getVoiceRecordingStateHolder,
            false,
            ComposerDefaults,
            BridgeProtocol.BEEPER,
            coroutineScope,
            {
                // Dismisses the soft keyboard, using the current context and view.
                hideKeyboard(context, view)
            },
            {
                // Passes the live filterMode and reads the draft when the click happens, so the
                // view model decides the send path from the list's current mode.
                viewModel.send(uiState, filterMode, composerStateHolder.draftState.value)
            },
            {},
            {},
            audioPlayer,
            uiState.contacts.isNotEmpty() && !uiState.isLoading,
            !showExtendedSendRow,
            false,
            false,
            onFocusChanged = {},
        )

        // Each button overrides the current mode. Group send passes GroupSncMode and separate send
        // passes FilterOption, both with the same selection and draft.
        if (showExtendedSendRow) {
            ExtendedSendRow(
                onClickGroupSend = {
                    viewModel.send(uiState, ContactFilter.GroupSncMode, composerStateHolder.draftState.value)
                },
                onClickSendSeparately = {
                    viewModel.send(uiState, ContactFilter.FilterOption, composerStateHolder.draftState.value)
                },
            )
        }
    }
}

/**
 * Renders the two-button row with no-op callbacks for the design preview.
 */
@Preview
@Composable
private fun PreviewExtendedSendRow() {
    ExtendedSendRow({}, {})
}
