/*
 * Describes one bridge account for the inbox and presents it as a navigation entry titled with the
 * account's display name.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

data class ConnectedBridgeAccountMetadata(
    val bridgeId: String,
    val accountId: String,
    val protocolId: String,
    val accountDisplayName: String,
    val networkHasMultipleAccountsSetup: Boolean,
    val networkHasMultipleBridgesSetup: Boolean,
    val accountPhone: String?,
    val accountEmail: String?,
    val accountUsername: String?,
    val isConnected: Boolean
) : NavigationEntry {
    override val title: String
        get() = accountDisplayName

    /**
     * Selected exactly when the account's network has more than one account set up.
     */
    override val isSelected: Boolean
        get() = networkHasMultipleAccountsSetup
}
