package com.fenlavel.chat.booper.core.di

class ServiceFactory23(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> WhiskeyService {
    /**
     * Ignores parameters; each call builds a new WhiskeyService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): WhiskeyService = WhiskeyService(map, scope)
}
