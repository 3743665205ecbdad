/*
 * Runs the holder's loadContacts with its flag set to false.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class ContactSearchStateHolderLaunchIn3_2_1(
    private val holder: ContactSearchStateHolder,
) {

    suspend fun invoke(scope: CoroutineScope) {
        holder.loadContacts(false)
    }
}
