/*
 * Remote feature flag read from showDeveloperToolsFlow; unlike the other flags here, it passes
 * false to the base constructor.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Immutable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data object ShowDeveloperToolsPreference : BeeperRemoteFeatureFlag(false) {
    override fun select(repository: FeatureFlagsRepository) =
        repository.showDeveloperToolsFlow.value
}
