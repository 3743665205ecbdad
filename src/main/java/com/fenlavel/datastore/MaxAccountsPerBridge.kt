/*
 * Singleton flag that selects the current value of the repository's maxAccountsPerBridgeFlow,
 * passing 1 to its base.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object MaxAccountsPerBridge : RemoteFeatureFlag(1) {
    override fun select(repository: FeatureFlagsRepository) = repository.maxAccountsPerBridgeFlow.value
}
