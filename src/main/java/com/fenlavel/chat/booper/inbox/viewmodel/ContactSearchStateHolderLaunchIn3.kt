/*
 * Collects the contact query flow and passes each changed query to the handler built by
 * ContactSearchStateHolderLaunchIn32.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ContactSearchStateHolder.launchIn3(
    contactQuery: Flow<String>,
    onActiveStateChanged: (Boolean) -> Unit, scope: CoroutineScope
) {
    contactQuery
        .map { it }
        .distinctUntilChanged()
        .collectLatest(ContactSearchStateHolderLaunchIn32(onActiveStateChanged, scope, this))
}
