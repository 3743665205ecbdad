/*
 * Keeps one in-memory boolean StateFlow per preference key, created by whichever of read or write
 * comes first. Readers therefore get flows that emit values written later. getCachedFlow seeds a
 * new flow with the preference default. setCachedValue pushes Boolean values and logs any other
 * type.
 */
package com.fenlavel.datastore

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import logging.Logger

class CachedDataStoreFlowHelper {
    private val flowCache: ConcurrentHashMap<String, MutableStateFlow<Boolean>> = ConcurrentHashMap()

    fun <T> getCachedFlow(pref: Pref<T>): Flow<T> {
        // The cast throws ClassCastException when the preference default is not a Boolean.
        val defaultValue = pref.defaultValue() as Boolean
        val stateFlow = flowCache.getOrPut(pref.key()) { MutableStateFlow(defaultValue) }
        return stateFlow.map {
            @Suppress("UNCHECKED_CAST")
            it as T
        }
    }

    fun <T> setCachedValue(pref: Pref<T>, value: T) {
        when (value) {
            is Boolean -> flowCache.getOrPut(pref.key()) { MutableStateFlow(value) }.value = value
            else -> {
                Logger.tag("BooperDataStore")
                Logger.log("Tried to write unsupported cached flow for preference ${pref.key()}")
            }
        }
    }
}
