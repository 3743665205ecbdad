package com.fenlavel.chat.booper.core.di

class ServiceFactory11(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> KiloService {
    /**
     * Ignores parameters; each call builds a new KiloService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): KiloService = KiloService(map, scope)
}
