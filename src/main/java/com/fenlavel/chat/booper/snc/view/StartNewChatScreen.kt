/*
 * Renders a contact-picker screen for starting a chat, driven entirely by a StartNewChatHost. The
 * screen collects the host's search term, state and contacts flows as Compose state and sends
 * every user action back through onEvent as a StartNewChatEvent. Two keyed effects react to those
 * values: one moves focus to the search bar and the other shows errors as toasts. The previews at
 * the end build the screen from the host's factory functions instead of a live host.
 */
package com.fenlavel.chat.booper.snc.view

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.snc.viewmodel.ContactFilter
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatEvent
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatHost
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import kotlinx.coroutines.delay

@Composable
fun StartNewChatScreen(
    startNewChatViewModel: StartNewChatHost,
    onBackPressed: () -> Unit
) {
    // collectAsState subscribes for as long as this composable is shown, and each emission
    // recomposes the screen; query drives both the search bar text and the contact list.
    val query by startNewChatViewModel.searchTerm.collectAsState()
    val state by startNewChatViewModel.state.collectAsState()
    val contactsState by startNewChatViewModel.contacts.collectAsState()
    val context = LocalContext.current

    // remember keeps the same FocusRequester across recompositions, so the effect below focuses
    // the instance that SearchBar has attached.
    val focusRequester by remember { mutableStateOf(FocusRequester()) }

    // This flag stops rapid repeated taps from calling onBackPressed more than once; nothing shown
    // here resets it, so later taps do nothing while this composition lives.
    var backPressed by remember { mutableStateOf(false) }
    // The effect restarts only when contactsState changes to an unequal value, and it requests
    // focus only for the FilterOption case; it runs after composition, so SearchBar has already
    // attached the requester.
    LaunchedEffect(contactsState) {
        if (contactsState is ContactFilter.FilterOption) {
            focusRequester.requestFocus()
        }
    }

    // Keyed on the error value, so a toast appears once per distinct error and an equal error
    // emitted again shows nothing; if the error changes during the delay, this coroutine is
    // cancelled and restarted with the new value.
    LaunchedEffect(state.error) {
        state.error?.let { error ->
            Toast.makeText(context, error.message, Toast.LENGTH_SHORT).show()
            delay(1000)
        }
    }

    // While a chat is being created, the dialog overlays the screen in addition to the FAB label
    // changing.
    if (state.creating) {
        CreatingChatDialog()
    }

    // The FAB needs an exact equality match on SenderWithIdentifiers and at least two selected
    // contacts, so with one selected no button appears; the content insets combine the status bar,
    // navigation bar and keyboard.
    Scaffold(
        floatingActionButton = {
            if (contactsState == ContactFilter.SenderWithIdentifiers &&
                state.selected.size >= 2
            ) {
                // enabled is false while creating, so a second tap cannot send another CreateGroup
                // event.
                StartNewChatFab(
                    text = if (state.creating) "Creating..." else "Create",
                    enabled = !state.creating,
                    onClick = { startNewChatViewModel.onEvent(StartNewChatEvent.CreateGroup) }
                )
            }
        },
        floatingActionButtonPosition = FabPosition.End,
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets.statusBars.union(WindowInsets.navigationBars).union(WindowInsets.ime)
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The header sits above the list; the list gets the host itself so it can send its own
            // events.
            Column {
                // Header layout
                Row(
                    modifier = Modifier.padding(start = 8.dp, top = 18.dp, end = 16.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = { 
                        if (!backPressed) {
                            backPressed = true
                            onBackPressed()
                        }
                    }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The text shown comes back from the host's searchTerm, so typed input appears
                    // only after the host emits it.
                    SearchBar(
                        query = query,
                        focusRequester = focusRequester,
                        selected = state.selected,
                        onQueryChange = {
                            startNewChatViewModel.onEvent(StartNewChatEvent.SearchQueryChanged(it))
                        },
                        onClear = { startNewChatViewModel.onEvent(StartNewChatEvent.ClearSearch) }
                    )
                }

                // Contact list
                StartNewChatContactList(
                    contactsState = contactsState,
                    viewModel = startNewChatViewModel,
                    state = state,
                    query = query
                )
            }
        }
    }
}

/**
 * Uses the emptyQuery factory with search focus off.
 */
@Preview
@Composable
private fun PreviewStartNewChatScreenStart() {
    BooperTheme {
        StartNewChatScreen(
            startNewChatViewModel = StartNewChatHost.emptyQuery(
                title = "New Chat",
                shouldFocusSearch = false
            ),
            onBackPressed = {}
        )
    }
}

/**
 * Uses the braQuery factory with search focus on.
 */
@Preview
@Composable
private fun PreviewStartNewChatScreenGroupCreation() {
    BooperTheme {
        StartNewChatScreen(
            startNewChatViewModel = StartNewChatHost.braQuery(
                title = "New Group Chat",
                shouldFocusSearch = true
            ),
            onBackPressed = {}
        )
    }
}
