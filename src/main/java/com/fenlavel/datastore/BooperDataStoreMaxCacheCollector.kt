/*
 * Turns each preferences snapshot into its max-cache integer, emitting 0 when the key is unset.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class BooperDataStoreMaxCacheCollector(private val collector: FlowCollector<Int>) : FlowCollector<Preferences> {
	override suspend fun emit(value: Preferences) {
		collector.emit(value[BooperDataStore.maxCache] ?: 0)
	}
}
