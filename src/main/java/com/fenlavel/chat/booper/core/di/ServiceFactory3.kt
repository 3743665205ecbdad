package com.fenlavel.chat.booper.core.di

class ServiceFactory3(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> CharlieService {
    /**
     * Ignores parameters; each call builds a new CharlieService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): CharlieService = CharlieService(map, scope)
}
