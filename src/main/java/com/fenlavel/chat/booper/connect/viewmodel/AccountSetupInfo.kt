/*
 * Pairs a required network with an optional account id, and the sheet starts at
 * ConnectSheetState.None.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network

data class AccountSetupInfo(
    val accountId: String? = null,
    val network: Network,
    val sheetState: ConnectSheetState = ConnectSheetState.None,
)
