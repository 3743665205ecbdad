/*
 * Wraps a nullable state flow of subscriptions as a flow that emits an empty list wherever the
 * source holds null.
 */
package com.fenlavel.billing

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ManageSubscriptionsViewModelSpecialMap(val source: MutableStateFlow<ImmutableList<SubscriptionInfo>?>) :
    Flow<ImmutableList<SubscriptionInfo>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<SubscriptionInfo>>) {
        // A state flow never completes, so this collect suspends until cancelled.
        source.collect { value ->
            collector.emit(value ?: persistentListOf())
        }
    }
}
