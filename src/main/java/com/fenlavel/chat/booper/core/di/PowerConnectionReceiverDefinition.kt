/*
 * Koin definition that returns a new PowerConnectionReceiver from its no-argument constructor,
 * with no scope lookups.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.perf.PowerConnectionReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PowerConnectionReceiverDefinition : (Scope, ParametersHolder) -> PowerConnectionReceiver {
    override fun invoke(p1: Scope, p2: ParametersHolder): PowerConnectionReceiver {
        return PowerConnectionReceiver()
    }
}
