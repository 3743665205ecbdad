/*
 * Boolean remote feature flag whose select returns the current value of the repository's
 * lapsed-subscription checking flow, with toString giving EnforceLapsedSubscriptions.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object EnforceLapsedSubscriptionsPref : BeeperRemoteFeatureFlag() {
    override fun toString(): String = "EnforceLapsedSubscriptions"

    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.enableCheckingLapsedSubscriptionsFlow.value
}
