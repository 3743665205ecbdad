package com.fenlavel.chat.booper.core.di

class ServiceFactory18(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> RomeoService {
    /**
     * Ignores parameters; each call builds a new RomeoService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): RomeoService = RomeoService(map, scope)
}
