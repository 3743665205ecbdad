package com.fenlavel.chat.booper.core.di

class ServiceFactory13(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> MikeService {
    /**
     * Ignores parameters; each call builds a new MikeService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): MikeService = MikeService(map, scope)
}
