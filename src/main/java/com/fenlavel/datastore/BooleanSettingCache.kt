package com.fenlavel.datastore

import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

class BooleanSettingCache {
    @JvmField
    val cache = ConcurrentHashMap<String, MutableStateFlow<Boolean>>()

    fun <T> cacheFlowValue(
        preference: BeeperPreference<T>,
        value: T,
    ) {
        if (value is Boolean) {
            // Only one flow exists per key; later writes update it, and an equal value causes no
            // new emission.
            cache.computeIfAbsent(preference.sKey) {
                MutableStateFlow(value)
            }.value = value
        } else {
            // Non-Boolean values are only logged and never cached.
            val logger = qs.a_2.a
            logger.m("BooperDataStore")
            logger.c("Tried to write unsupported cached flow for preference " + preference.sKey)
        }
    }
}
