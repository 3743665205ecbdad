/*
 * Serializable account status holding a remote state event, an optional info map, error details, a
 * user action and whether the error is shown.
 */
package com.fenlavel.database.persistent.bridges

import aq.i_2
import kotlinx.serialization.Serializable

@Serializable
data class AccountState(
    val state: RemoteStateEvent,
    val info: Map<String, i_2>?,

    val error: String?,
    val message: String?,
    val userAction: UserAction?,
    val shouldShowErrorToUser: Boolean
) {
    /**
     * Builds a status without info by passing null for the info map.
     */
    constructor(
        state: RemoteStateEvent,
        error: String?,
        message: String?,
        userAction: UserAction?,
        shouldShowErrorToUser: Boolean
    ) : this(state, null, error, message, userAction, shouldShowErrorToUser)
}
