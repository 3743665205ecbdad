/*
 * Wraps a source flow and, on each collect call, collects that source through a wrapper chosen by
 * the arguments number. 0 turns each emitted List into an immutable list, 1 to 3 use their own
 * collector wrappers, and any other value uses CachedFlowCollector. Each wrapper receives the
 * downstream collector, so values go source, wrapper, downstream.
 */
package com.fenlavel.chat.booper.search.viewmodel

import com.fenlavel.datastore.CachedFlowCollector
import com.fenlavel.datastore.CurrentWhoAmIFlowCollector
import com.fenlavel.inbox4.usecase.AvailableInboxSpacesFlowCollector
import com.fenlavel.review.FollowReviewRequestsFlowCollector
import immutable.ImmutableListFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [function] through the mapping collector selected by [arguments].
 */
class MappedFlow(
    private val function: Flow<Any?>,
    private val arguments: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (this.arguments) {
            0 -> {
                function.collect(
                    object : FlowCollector<Any?> {
                        // Every value must be a List: null or any other type fails the cast,
                        // throws and ends collection. emit suspends until downstream has taken the
                        // converted list.
                        override suspend fun emit(value: Any?) = collector.emit(
                            ImmutableListFactory.toImmutableList(
                                value as List<*>,
                            ),
                        )
                    },
                )
            }

            1 -> {
                function.collect(CurrentWhoAmIFlowCollector(collector))
            }

            2 -> {
                function.collect(AvailableInboxSpacesFlowCollector(collector))
            }

            3 -> {
                function.collect(FollowReviewRequestsFlowCollector(collector))
            }

            else -> {
                function.collect(CachedFlowCollector(collector))
            }
        }
    }
}
