package com.fenlavel.chat.booper.core.di

class ServiceFactory7(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> GolfService {
    /**
     * Ignores parameters; each call builds a new GolfService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): GolfService = GolfService(map, scope)
}
