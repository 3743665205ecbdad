/*
 * Lists the account screens as a closed set of three. Only AccountDetails carries data, which is
 * the bridge info plus thinking and reconnecting flags.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo

sealed interface AccountScreenNavState {
    data object AccountList : AccountScreenNavState
    data class AccountDetails(
        val info: BridgeManagementInfo,
        val thinking: Boolean,
        val reconnecting: Boolean
    ) : AccountScreenNavState
    data object AddAccount : AccountScreenNavState
}
