package com.fenlavel.datastore

import com.fenlavel.inbox4.usecase.LabelSpaceMapCollector
import com.fenlavel.inbox4.viewmodel.InboxSpace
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
            // The space labels (SpaceLabel) as inbox spaces.
            @Suppress("UNCHECKED_CAST")
            1 -> upstream.collect(LabelSpaceMapCollector(collector as FlowCollector<List<InboxSpace.SpaceLabel>>) as FlowCollector<T?>)
            else -> upstream.filterNotNull().collect(collector)
        }
    }
}
