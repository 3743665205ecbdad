package com.fenlavel.datastore

import com.fenlavel.chat.booper.settings.components.FeatureVote
import kotlinx.coroutines.flow.first

/** Returns a map of feature votes where the key is the identifier and the value is the user's vote. */
suspend fun BooperDataStore.getAllFeatureVotes(): Map<String, FeatureVote> {
    val votes = getUserPrefsStore(context).data.first()[BooperDataStore.userFeatureVotes]
    return if (votes != null) {
        // Stored as comma-separated key:number pairs, e.g. "a:1,b:2". Entries without exactly one
        // colon are dropped, and a repeated key keeps its last vote.
        var votesByFeature: List<String> = votes.split(",")
        votesByFeature.mapNotNull { voteByFeature ->
            var voteArray: List<String> = voteByFeature.split(":")
            if (voteArray.size == 2) {
                val voteKey = voteArray[0]
                val voteValue = voteArray[1].toInt()
                // Unmapped numbers become NONE.
                val vote = FeatureVote.mappedValues[voteValue] ?: FeatureVote.NONE
                Pair(voteKey, vote)
            } else {
                null
            }
        }.toMap()
    } else {
        emptyMap()
    }
}
