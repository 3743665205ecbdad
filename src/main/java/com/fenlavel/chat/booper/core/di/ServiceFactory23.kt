/*
 * Koin definition that builds a new WhiskeyService on every call from the held map and the scope,
 * ignoring parameters.
 */
package com.fenlavel.chat.booper.core.di

class ServiceFactory23(@JvmField val map: Map<*, *>) : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WhiskeyService {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WhiskeyService = WhiskeyService(map, scope)
}
