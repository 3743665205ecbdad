/*
 * Casts each upstream value to Preferences and forwards the dataSavingModeAutoDismissMsKey entry
 * downstream, or null when that entry is absent.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DataSavingModeCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not Preferences throws ClassCastException here.
        val inner = value as Preferences
        val key = inner[BooperDataStore.dataSavingModeAutoDismissMsKey]
        return collector.emit(key)
    }
}
