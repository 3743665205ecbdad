/*
 * Adapts an upstream flow into a Flow of Any? by picking a mapping per variant. Variants 0 and 1
 * wrap downstream in a value-extracting collector.
 */
package com.fenlavel.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flattenConcat

class PreferenceFlowTransformer<T : Any>(
    val upstream: Flow<T>,
    val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The variant selects which mapping of the upstream flow this instance applies.
        when (variant) {
            0 -> upstream.collect(UpgradeVersionCollector(collector))
            // Every other variant treats upstream elements as flows. flattenConcat collects each
            // inner flow to completion before starting the next.
            1 -> upstream.collect(TabletPaneDividerPositionCollector(collector))
            else -> (upstream as Flow<Flow<Any?>>).flattenConcat().collect(collector)
        }
    }
}
