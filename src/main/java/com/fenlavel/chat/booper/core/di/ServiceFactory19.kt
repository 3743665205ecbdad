package com.fenlavel.chat.booper.core.di

class ServiceFactory19(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> SierraService {
    /**
     * Ignores parameters; each call builds a new SierraService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): SierraService = SierraService(map, scope)
}
