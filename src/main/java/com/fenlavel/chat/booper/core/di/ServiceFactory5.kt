/*
 * Koin definition that builds a new EchoService from the held map and the resolving scope,
 * ignoring parameters.
 */
package com.fenlavel.chat.booper.core.di

class ServiceFactory5(@JvmField val map: Map<*, *>) : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> EchoService {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): EchoService = EchoService(map, scope)
}
