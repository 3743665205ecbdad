/*
 * Describes a user found on a remote network, tied to a bridge and account, so it can be listed as
 * a navigation entry.
 */
package com.fenlavel.inbox.model

import com.fenlavel.chat.booper.inbox.viewmodel.NavigationEntry
import kotlinx.collections.immutable.ImmutableList

data class RemoteUser(
    val identifier: String,
    val mxId: String?,
    val displayName: String?,
    val avatarUri: String?,
    val identifiers: ImmutableList<String>,
    val bridgeId: String,
    val protocol: String,
    val accountId: String?,
    val accountDisplayName: String,
    val networkHasMultipleAccountsSetup: Boolean,
    val networkHasMultipleBridgesSetup: Boolean,
    val existingChatId: Int?
): NavigationEntry {
    /**
     * The title comes from the account display name, and the selection state mirrors whether the
     * network has several accounts set up.
     */
    override val title: String
        get() = accountDisplayName

    override val isSelected: Boolean
        get() = networkHasMultipleAccountsSetup
}
