package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent

/**
 * Represents the different visual states a network item can be in within the UI.
 * This is derived from the raw BridgeAccountState.
 */
enum class NetworkState {
    /** No account active or setup intended. */
    NONE,

    /** Account is currently in a connecting or querying state. */
    LOADING,

    /** Account has encountered an error. */
    ERROR,

    /** Account has encountered an error which is classified as a transient retryable failure */
    TRANSIENT_ERROR,

    /** Account has been requested to start up. */
    CONNECTING,

    /** Account is connected and actively syncing or backfilling. */
    ACTIVE
    ;

    companion object {
        /**
         * Determines the visual [NetworkState] based on the provided [BridgeAccountState].
         *
         * @param item The raw account state from the model layer, or null if not connected/setup.
         * @return The corresponding visual state.
         */
        fun from(item: BridgeAccountState?): NetworkState {
            // The first matching branch wins, so order matters. CONNECTING becomes LOADING before
            // isActive is asked, and TRANSIENT_DISCONNECT wins over a non-null error. A SETUP
            // intent gives ACTIVE only when nothing above matched.
            return when {
                item == null -> NONE
                item.state?.state == RemoteStateEvent.CONNECTING -> LOADING
                item.state?.state == RemoteStateEvent.TRANSIENT_DISCONNECT -> TRANSIENT_ERROR
                // Check for generic error state object or UNKNOWN_ERROR event
                item.state?.error != null -> ERROR
                item.state?.state == RemoteStateEvent.UNKNOWN_ERROR -> ERROR
                item.state?.state == RemoteStateEvent.BAD_CREDENTIALS -> ERROR
                // Check if the state event indicates an active process (connecting, connected, backfilling)
                isActive(item.state?.state) -> ACTIVE
                // Check if the UI believes setup is intended but state isn't confirmed yet
                item.localBridgeSetupIntent == LocalBridgeSetupIntent.SETUP -> ACTIVE
                else -> NONE
            }
        }
        /**
         * This also returns true for CONNECTING, but from() never reaches it with that value
         * because the LOADING branch comes first.
         */
        fun isActive(stateEvent: RemoteStateEvent?): Boolean =
            stateEvent in listOf(RemoteStateEvent.CONNECTING, RemoteStateEvent.CONNECTED, RemoteStateEvent.BACKFILLING)
    }
}
