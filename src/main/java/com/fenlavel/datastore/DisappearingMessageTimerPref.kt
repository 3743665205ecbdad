/*
 * Boolean remote feature flag that reads the current value of the disappearing-message timer
 * config flow on each select, and whose toString label ends in Config.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object DisappearingMessageTimerPref : BeeperRemoteFeatureFlag() {
    override fun toString(): String = "DisappearingMessageTimerConfig"
    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.enableDisappearingMessageTimerConfigFlow.value
}
