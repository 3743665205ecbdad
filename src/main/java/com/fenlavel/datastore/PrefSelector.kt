/*
 * Picks a value of type T from the feature flags repository.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

sealed interface PrefSelector<T> {
    fun select(repository: FeatureFlagsRepository): T
}
