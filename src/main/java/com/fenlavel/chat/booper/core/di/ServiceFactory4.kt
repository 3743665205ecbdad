package com.fenlavel.chat.booper.core.di

class ServiceFactory4(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> DeltaService {
    /**
     * Ignores parameters; each call builds a new DeltaService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): DeltaService = DeltaService(map, scope)
}
