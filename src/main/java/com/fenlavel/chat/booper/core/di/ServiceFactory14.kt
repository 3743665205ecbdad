package com.fenlavel.chat.booper.core.di

class ServiceFactory14(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> NovemberService {
    /**
     * Ignores parameters; each call builds a new NovemberService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): NovemberService = NovemberService(map, scope)
}
