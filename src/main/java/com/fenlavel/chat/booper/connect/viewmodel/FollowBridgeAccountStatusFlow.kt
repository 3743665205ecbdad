/*
 * A cold flow of bridge statuses: each collection subscribes to the upstream account list info
 * flow and maps every value through a fresh status collector for the same managed account.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FollowBridgeAccountStatusFlow(
    private val upstream: Flow<AccountListInfo>,
    private val viewModel: ConnectViewModel,
    private val managedAccount: BridgeManagementInfo?,
) : Flow<BridgeStatus> {

    override suspend fun collect(collector: FlowCollector<BridgeStatus>) {
        // Collection lasts as long as the upstream collection does.
        upstream.collect(
            FollowBridgeAccountStatusCollector(
                downstream = collector,
                viewModel = viewModel,
                managedAccount = managedAccount,
            )
        )
    }
}
