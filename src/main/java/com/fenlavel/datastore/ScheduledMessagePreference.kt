/*
 * Remote feature flag whose select returns the value that scheduledMessageFlow holds at the moment
 * of the call.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Immutable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data object ScheduledMessagePreference : BeeperRemoteFeatureFlag() {
    override fun select(repository: FeatureFlagsRepository) =
        repository.scheduledMessageFlow.value
}
