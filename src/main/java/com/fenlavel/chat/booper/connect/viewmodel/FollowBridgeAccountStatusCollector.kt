/*
 * Turns each account list info from upstream into the view model's status for one managed bridge
 * account, which may be null, and passes that status straight downstream.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import kotlinx.coroutines.flow.FlowCollector

internal class FollowBridgeAccountStatusCollector(
    private val downstream: FlowCollector<BridgeStatus>,
    private val viewModel: ConnectViewModel,
    private val managedAccount: BridgeManagementInfo?,
) : FlowCollector<AccountListInfo> {

    override suspend fun emit(value: AccountListInfo) {
        val status = viewModel.statusForManagedBridgeAccount(value, managedAccount)
        downstream.emit(status)
    }
}
