package com.fenlavel.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Persists the user's feature-vote selections as a single
 * comma-separated string.
 */
internal class SetFeatureVoteEdit(private val votes: List<String>) {
    operator fun invoke(preferences: MutablePreferences) {
        // Each call replaces earlier votes. Example: listOf("a", "b") is stored as "a,b".
        preferences[BooperDataStore.userFeatureVotes] = votes.joinToString(",")
    }
}
