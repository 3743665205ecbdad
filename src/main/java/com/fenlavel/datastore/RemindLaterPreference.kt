/*
 * Remote feature flag whose select returns the current value of the repository's remindLaterFlow,
 * read once per call.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Immutable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data object RemindLaterPreference : BeeperRemoteFeatureFlag() {
    override fun select(repository: FeatureFlagsRepository) =
        repository.remindLaterFlow.value
}
