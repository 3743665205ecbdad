/*
 * Renders the chat accounts body: a network list padded by the scaffold insets, then a setup sheet
 * drawn from the connect state's sheetState. Taps on the list and every event from the sheet go to
 * the view model's handle together with the context, so the view model owns all reactions.
 */
package com.fenlavel.chat.booper.connect.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkList
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectUiState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

@Composable
private fun ChatAccountsBodyContent(
    paddingValues: PaddingValues,
    connectUiState: State<ConnectUiState>,
    state: State<ConnectState>,
    viewModel: ConnectViewModel,
    context: Context,
) {
    // Only the list gets the padding, so it clears the bars the caller measured.
    Box(Modifier.padding(paddingValues)) {
        // Reading connectUiState.value during composition makes the list recompose whenever the UI
        // state changes.
        ConnectNetworkList(connectUiState.value) {
                // Each chosen network and account pair becomes one NetworkSelected event.
                network, account ->
            viewModel.handle(ConnectEvent.NetworkSelected(network, account), context)
        }
    }

    // The setup sheet sits outside the padded box
    SetupNetworkSheet(
        Modifier,
        false,
        sheetState = state.value.sheetState,
        onEvent = { event -> viewModel.handle(event, context) },
        true,
    )
}
