/*
 * Pairs the authentication flag with the bridge space filter settings in one view model value.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.inbox.BridgeSpaceFilterSettings

internal suspend fun createInboxFilterSettings(isAuthenticated: Boolean, filterSettings: BridgeSpaceFilterSettings): InboxViewModel.InboxFilterSettings = InboxViewModel.InboxFilterSettings(isAuthenticated, filterSettings)
