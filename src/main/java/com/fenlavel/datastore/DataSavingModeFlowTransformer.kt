package com.fenlavel.datastore

import com.fenlavel.inbox4.usecase.AvailableInboxSpacesUseCaseInvokeLambda6InlinedMap1Collector2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class DataSavingModeFlowTransformer<T : Any>(
    val upstream: Flow<T?>,
    val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The variant selects which mapping of the upstream flow this instance applies.
        when (variant) {
            0 -> upstream.collect(DataSavingModeCollector(collector))
            1 -> upstream.collect(AvailableInboxSpacesUseCaseInvokeLambda6InlinedMap1Collector2(collector))
            else -> upstream.filterNotNull().collect(collector)
        }
    }
}
