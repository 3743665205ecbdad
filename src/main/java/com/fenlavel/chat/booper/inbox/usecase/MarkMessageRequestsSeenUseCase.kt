package com.fenlavel.chat.booper.inbox.usecase

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.chatpreview.RequestOrInviteUnreadCandidate
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Marks message requests and invites seen: the newest seen candidate's creation time becomes the
 * mark that [HasUnreadMessageRequestsUseCase] compares candidates against.
 */
class MarkMessageRequestsSeenUseCase : KoinComponent {
    private val context: Context by inject()
    private val dataStore: BooperDataStore by inject()

    /** The creation time up to which requests count as seen (0 before any was seen). */
    val seenUntil: Flow<Long>
        get() = dataStore.preferencesStore(context).data.map { it[REQUESTS_SEEN_UNTIL] ?: 0L }

    suspend fun markRequestsSeen(candidates: List<RequestOrInviteUnreadCandidate>) {
        val newest = candidates.maxOfOrNull { it.locallyCreatedAt } ?: return
        dataStore.preferencesStore(context).edit { prefs ->
            // The mark only moves forward, so marking an older batch keeps newer requests seen.
            if ((prefs[REQUESTS_SEEN_UNTIL] ?: 0L) < newest) prefs[REQUESTS_SEEN_UNTIL] = newest
        }
    }

    private companion object {
        val REQUESTS_SEEN_UNTIL = longPreferencesKey("MESSAGE_REQUESTS_SEEN_UNTIL")
    }
}
