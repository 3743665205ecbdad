package com.fenlavel.chat.booper.core.di

class ServiceFactory2(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> BravoService {
    /**
     * Ignores parameters; each call builds a new BravoService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): BravoService = BravoService(map, scope)
}
