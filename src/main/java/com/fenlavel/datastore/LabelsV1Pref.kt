/*
 * Boolean remote feature flag that returns the current value of the repository's labels v1 flow
 * when selected.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object LabelsV1Pref : BeeperRemoteFeatureFlag() {
    override fun toString(): String = "LabelsV1"

    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.labelsV1Flow.value
}
