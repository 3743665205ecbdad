package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits once per upstream preferences snapshot, even when this key did not change.
 */
class LastSlowUploadFlow(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : Flow<Any?> {
    // kind 0 reads the last slow upload time from stored preferences, any other kind emits the source once
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<*>).collect(object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Emits null when the key is absent, so collectors must handle a missing
                    // timestamp.
                    collector.emit((value as Preferences)[BooperDataStore.lastSlowUploadTimeKey])
                }
            })
            else -> collector.emit(source)
        }
    }
}
