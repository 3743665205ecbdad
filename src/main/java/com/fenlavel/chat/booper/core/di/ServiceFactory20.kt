package com.fenlavel.chat.booper.core.di

class ServiceFactory20(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> TangoService {
    /**
     * Ignores parameters; each call builds a new TangoService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): TangoService = TangoService(map, scope)
}
