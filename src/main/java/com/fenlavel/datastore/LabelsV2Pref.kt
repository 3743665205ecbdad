/*
 * Boolean remote feature flag that returns the current value of the repository's labels v2 flow
 * when selected.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object LabelsV2Pref : BeeperRemoteFeatureFlag() {
    override fun toString(): String = "LabelsV2"

    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.labelsV2Flow.value
}
