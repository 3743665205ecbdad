/*
 * Integer remote feature flag, constructed with 5, whose select reads the current value of the
 * repository's max accounts flow.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object MaxAccountsPref : RemoteFeatureFlag(5) {
    override fun select(repository: FeatureFlagsRepository): Int =
        repository.maxAccountsFlow.value

    override fun toString(): String = "MaxAccounts"
}
