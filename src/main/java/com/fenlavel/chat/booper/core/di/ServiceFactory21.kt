package com.fenlavel.chat.booper.core.di

class ServiceFactory21(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> UniformService {
    /**
     * Ignores parameters; each call builds a new UniformService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): UniformService = UniformService(map, scope)
}
