/*
 * Emits the user's vote for one feature on every preferences change, or FeatureVote.NONE when none
 * is found.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.chat.booper.settings.components.FeatureVote
import kotlinx.coroutines.flow.FlowCollector

internal class FeatureVoteCollector(
    private val downstream: FlowCollector<FeatureVote>,
    private val voteKey: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The stored value holds comma-separated key:number pairs; for voteKey "dark",
        // "chat:1,dark:2" yields 2, which is then looked up in mappedValues.
        val votes =
            value[BooperDataStore.userFeatureVotes]?.split(",")?.firstOrNull {
                // The trailing colon stops "dark" from matching "darker:1".
                it.startsWith("$voteKey:")
            }?.split(":")?.getOrNull(1)?.toInt()?.let {
                FeatureVote.mappedValues[it]
            }

        downstream.emit(votes ?: FeatureVote.NONE)
    }
}
