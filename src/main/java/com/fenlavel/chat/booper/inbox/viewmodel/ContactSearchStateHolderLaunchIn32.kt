/*
 * Builds the suspend handler that calls onActiveStateChanged(true) for each non-empty query; an
 * empty query triggers no callback.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun ContactSearchStateHolderLaunchIn32(
    onActiveStateChanged: (Boolean) -> Unit, scope: CoroutineScope,
    holder: ContactSearchStateHolder
): suspend (String) -> Unit = { query: String ->
    query
        .takeIf(predicate = CharSequence::isNotEmpty)
        ?.let { onActiveStateChanged(true) }
}
