/*
 * Boolean remote feature flag read from the repository's custom app icon flow, constructed with
 * true unlike the flags that pass no argument.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object CustomAppIconPref : BeeperRemoteFeatureFlag(true) {
    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.customAppIconFlow.value
    override fun toString(): String = "CustomAppIcon"
}
