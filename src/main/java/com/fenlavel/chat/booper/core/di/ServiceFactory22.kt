package com.fenlavel.chat.booper.core.di

class ServiceFactory22(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> VictorService {
    /**
     * Ignores parameters; each call builds a new VictorService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): VictorService = VictorService(map, scope)
}
