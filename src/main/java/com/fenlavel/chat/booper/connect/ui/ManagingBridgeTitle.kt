/*
 * Builds the sheet title from the network's title label and appends the account identifier in
 * parentheses only when the account and its identifier are both non-null.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString

import com.fenlavel.chat.booper.connect.viewmodel.ConnectSheetState

@Composable
internal fun ManagingBridgeTitle(currentSheetState: ConnectSheetState.ManagingBridge) {
  Text(
    buildAnnotatedString {
      append(text = currentSheetState.info.chatNetwork.titleLabel)
      currentSheetState.info.account?.identifier?.let { account ->
        append(" ($account)")
      }
    }
  )
}
