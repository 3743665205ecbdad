package com.fenlavel.chat.booper.core.di

class ServiceFactory17(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> QuebecService {
    /**
     * Ignores parameters; each call builds a new QuebecService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): QuebecService = QuebecService(map, scope)
}
