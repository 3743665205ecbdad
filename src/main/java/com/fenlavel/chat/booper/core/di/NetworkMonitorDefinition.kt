/*
 * Koin definition that resolves a Context from the scope and passes it to a new
 * NetworkStateReceiver as its only constructor argument.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.network.NetworkStateReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkMonitorDefinition : (Scope, ParametersHolder) -> NetworkStateReceiver {
    override fun invoke(p1: Scope, p2: ParametersHolder): NetworkStateReceiver {
        val context = p1.get<Context>()
        return NetworkStateReceiver(context)
    }
}
