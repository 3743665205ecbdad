/*
 * Defers a Koin lookup of NetworkState to a no-argument function; every call repeats the lookup
 * with the stored qualifier and parameters.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.network.NetworkState

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class NetworkStateInjector(
    val thisInject: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : () -> NetworkState {
    override fun invoke() = thisInject.get<NetworkState>(qualifier, parameters)
}
