package com.fenlavel.database.persistent.bridges

/**
 * A bridge as the connect-networks screen (`cnd`) shows it: one account's row of BridgeAccountState
 * (BridgeStateRepository.getAllBridgeStates), keyed by its bridge: the network, the account's remote
 * state (a [RemoteStateEvent] name) and its error code.
 */
data class BridgeState(
    val bridgeKey: String,
    val network: String,
    val state: String?,
    val reason: String?,
    val errorCodes: List<String>,
) {
    /** Connected or backfilling, as the status of the management sheet reads them (asStatus). */
    val isConnected: Boolean
        get() = state == RemoteStateEvent.CONNECTED.name || state == RemoteStateEvent.BACKFILLING.name

    val isConnecting: Boolean
        get() = state == RemoteStateEvent.CONNECTING.name

    /** The three recoverable errors (isRecoverableError's). */
    val isUnstable: Boolean
        get() = recoverableEvents.any { it.name == state }

    /** The connected bridges of the screen are the active ones. */
    val isActive: Boolean
        get() = isConnected

    companion object {
        fun of(account: BridgeAccountStateEntity) = BridgeState(
            bridgeKey = account.bridgeID,
            network = account.networkName ?: account.bridgeType,
            state = account.accountState?.name,
            reason = account.accountStateError,
            errorCodes = listOfNotNull(account.accountStateError),
        )
    }
}
