/*
 * Stores true under connectNetworkPopoverDismissed; calling it again leaves the same value.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.dismissConnectMoreAccountsNetworkPopover() {
    this[BooperDataStore.connectNetworkPopoverDismissed] = true
}
