package com.fenlavel.chat.booper.core.di

class ServiceFactory15(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> OscarService {
    /**
     * Ignores parameters; each call builds a new OscarService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): OscarService = OscarService(map, scope)
}
