/*
 * Koin definition that returns a new NightliesUpdateManager from its no-argument constructor,
 * resolving nothing from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.updates.NightliesUpdateManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NightliesUpdateManagerDefinition : (Scope, ParametersHolder) -> NightliesUpdateManager {
    override fun invoke(p1: Scope, p2: ParametersHolder): NightliesUpdateManager {
        return NightliesUpdateManager()
    }
}
