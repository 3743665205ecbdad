/*
 * Lays out the managing-bridge sheet header as a top app bar with the network and account title, a
 * cancel button and no action icons.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ManagingSheetContent(
  viewModel: ConnectViewModel,
  currentSheetState: ConnectSheetState.ManagingBridge
) {
  TopAppBar(
    title = { ManagingBridgeTitle(currentSheetState) },
    navigationIcon = { CancelButton(viewModel) },
    actions = { },
  )
}
