/*
 * Converts a stored bridge account's local setup intent into a view-model account state.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent

enum class NetworkAccountState {
    NONE, SETUP, DELETED;

    companion object {
        /**
         * A null record, or any intent other than SETUP or DELETED, yields NONE.
         */
        fun from(item: BridgeAccountState?): NetworkAccountState = when {
            item == null -> NONE
            item.localBridgeSetupIntent == LocalBridgeSetupIntent.SETUP -> SETUP
            item.localBridgeSetupIntent == LocalBridgeSetupIntent.DELETED -> DELETED
            else -> NONE
        }
    }
}
