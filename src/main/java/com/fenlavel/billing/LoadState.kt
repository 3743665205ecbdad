package com.fenlavel.billing

import kp.b_2

sealed interface LoadState {
    data object Loading : LoadState
    data object LoadedNothingAvailable : LoadState
    data class Loaded(val available: b_2<SubscriptionInfo>) : LoadState
    /**
     * Error carries only a display message, not the causing exception.
     */
    data class Error(val message: String) : LoadState
}
