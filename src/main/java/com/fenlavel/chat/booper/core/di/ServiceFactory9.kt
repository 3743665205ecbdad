package com.fenlavel.chat.booper.core.di

class ServiceFactory9(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> IndiaService {
    /**
     * Ignores parameters; each call builds a new IndiaService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): IndiaService = IndiaService(map, scope)
}
