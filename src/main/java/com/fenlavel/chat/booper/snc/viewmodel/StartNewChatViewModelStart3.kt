/*
 * Loads contacts on the V_2.c dispatcher, then optionally loads existing rooms.
 */
package com.fenlavel.chat.booper.snc.viewmodel

import android.content.Context
import kotlinx.coroutines.V_2
import kotlinx.coroutines.withContext

internal suspend fun StartNewChatViewModel.startLoad(
    context: Context,
    searchExistingRooms: Boolean,
) {
    // withContext suspends until contacts finish, so rooms always load afterward.
    withContext(V_2.c) {
        loadContacts(context)
    }
    if (searchExistingRooms) {
        loadExistingRooms()
    }
}
