/*
 * Boolean flag defaulting to false that selects the current value of the repository's
 * mergeChatsFlow.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object MergeChatsPreference : BeeperRemoteFeatureFlag() {
    override fun select(repository: FeatureFlagsRepository) = repository.mergeChatsFlow.value
}
