/*
 * Remote feature flag backed by voiceTranscriptionFlow; select reads that flow's current value
 * from the given repository.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Immutable
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data object TranscriptionsPreference : BeeperRemoteFeatureFlag() {
    override fun select(repository: FeatureFlagsRepository) =
        repository.voiceTranscriptionFlow.value
}
