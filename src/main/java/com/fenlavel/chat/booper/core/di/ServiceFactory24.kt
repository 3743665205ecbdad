package com.fenlavel.chat.booper.core.di

class ServiceFactory24(@JvmField val map: Map<*, *>) : (cs.a_2, yr.a_2) -> XrayService {
    /**
     * Ignores parameters; each call builds a new XrayService from map and scope.
     */
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): XrayService = XrayService(map, scope)
}
