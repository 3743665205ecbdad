/*
 * Represents loading the available subscriptions as one of four states: in progress, nothing
 * available, a list, or an error.
 */
package com.fenlavel.billing

import kotlinx.collections.immutable.ImmutableList

sealed interface LoadState {
    data object Loading : LoadState
    data object LoadedNothingAvailable : LoadState
    data class Loaded(val available: ImmutableList<SubscriptionInfo>) : LoadState
    data class Error(val message: String) : LoadState
}
