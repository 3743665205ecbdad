package com.fenlavel.chat.booper.core.di

class ServiceFactory6(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> FoxtrotService {
    /**
     * Ignores parameters; each call builds a new FoxtrotService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): FoxtrotService = FoxtrotService(map, scope)
}
