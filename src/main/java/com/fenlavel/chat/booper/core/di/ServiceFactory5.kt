package com.fenlavel.chat.booper.core.di

class ServiceFactory5(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> EchoService {
    /**
     * Ignores parameters; each call builds a new EchoService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): EchoService = EchoService(map, scope)
}
