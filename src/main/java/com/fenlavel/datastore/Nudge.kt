/*
 * Remote feature flag whose value is the repository's current nudge flow value, read on each
 * select.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object NudgePreference : BeeperRemoteFeatureFlag() {
    override fun select(repository: FeatureFlagsRepository) = repository.nudgeFlow.value
}
