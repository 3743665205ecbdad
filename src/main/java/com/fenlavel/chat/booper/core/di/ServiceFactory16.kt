package com.fenlavel.chat.booper.core.di

class ServiceFactory16(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> PapaService {
    /**
     * Ignores parameters; each call builds a new PapaService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): PapaService = PapaService(map, scope)
}
