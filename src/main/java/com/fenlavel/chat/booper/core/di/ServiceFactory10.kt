package com.fenlavel.chat.booper.core.di

class ServiceFactory10(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> JuliettService {
    /**
     * Ignores parameters; each call builds a new JuliettService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): JuliettService = JuliettService(map, scope)
}
