/*
 * Remote feature flag whose value is the repository's message-requests-folder flow value at the
 * moment select is called.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object MessageRequestsFolderAvailable : BeeperRemoteFeatureFlag() {
    override fun select(repository: FeatureFlagsRepository) = repository.messageRequestsFolderAvailableFlow.value
}
