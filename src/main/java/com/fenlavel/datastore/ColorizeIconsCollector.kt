/*
 * Maps each emitted Preferences snapshot to the colorize-network-icons flag, treating a missing
 * entry as true, and forwards it downstream.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ColorizeIconsCollector(private val collector: FlowCollector<Boolean?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[BooperDataStore.colorizeNetworkIconsKey] ?: true)
    }
}
