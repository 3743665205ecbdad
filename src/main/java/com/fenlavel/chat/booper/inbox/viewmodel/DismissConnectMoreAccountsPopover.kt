/*
 * Delegates to the data store to dismiss the connect-more-accounts network popover.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

public suspend fun InboxViewModel.dismissConnectMoreAccountsPopover() { dataStore.dismissConnectMoreAccountsNetworkPopover() }
