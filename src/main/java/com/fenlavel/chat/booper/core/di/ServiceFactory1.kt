package com.fenlavel.chat.booper.core.di

class ServiceFactory1(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> AlfaService {
    /**
     * Ignores parameters; each call builds a new AlfaService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): AlfaService = AlfaService(map, scope)
}
