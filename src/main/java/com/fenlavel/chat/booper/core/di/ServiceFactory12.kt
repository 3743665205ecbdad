package com.fenlavel.chat.booper.core.di

class ServiceFactory12(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> LimaService {
    /**
     * Ignores parameters; each call builds a new LimaService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): LimaService = LimaService(map, scope)
}
