/*
 * Wraps a source flow and, on collection, passes each emission through a collector chosen by mode.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.chat.booper.inbox.viewmodel.ContactSearchCollector
import com.fenlavel.datastore.OnboardingDoneTimestampCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda wrapper to select/map entity flow emissions to derived values.
 */
class FlowSelector(val source: Flow<*>, val mode: Int) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Mode 0 maps room entities to their replacement room id; mode 1 uses the onboarding
        // collector, and any other value, negative included, uses ContactSearchCollector.
        when (mode) {
            0 -> source.collect(FlowSelectorCollector(collector))
            1 -> source.collect(OnboardingDoneTimestampCollector(collector))
            else -> source.collect(ContactSearchCollector(collector))
        }
    }
}
