/*
 * Hosts the bridge settings page inside a scaffold. Each composition registers a back handler that
 * sends ConnectEvent.Cancel to the view model. It then builds a fresh ManagingBridgeContent from
 * the same sheet state and view model and invokes it inside a full-size Surface that keeps to the
 * scaffold padding.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

/**
 * ChatAccountsScreenContent: scaffold content while a bridge is managed;
 * back cancels the sheet and the bridge settings fill the padded area.
 */
class ChatAccountsScreenContent(
    private val viewModel: ConnectViewModel,
    private val currentSheetState: ConnectSheetState.ManagingBridge
) {
    @Composable
    operator fun invoke(scaffoldPadding: PaddingValues) {
        BackHandler {
            viewModel.handle(ConnectEvent.Cancel)
        }
        Surface(
            modifier = Modifier.fillMaxSize().padding(scaffoldPadding)
        ) {
            // The 80f becomes the content's bottom spacer height in dp, and it is also the height
            // handed to DeleteSheetContent.
            ManagingBridgeContent(currentSheetState, viewModel, 80f)()
        }
    }
}
