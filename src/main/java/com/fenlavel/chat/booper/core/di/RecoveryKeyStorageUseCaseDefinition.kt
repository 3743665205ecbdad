/*
 * Koin definition that resolves the SDK, the data store and the WhoAmIProvider from the scope and
 * passes them into a new RecoveryKeyStorageUseCase.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.datastore.BooperDataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecoveryKeyStorageUseCaseDefinition : (Scope, ParametersHolder) -> RecoveryKeyStorageUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): RecoveryKeyStorageUseCase {
        val sdk = p1.get<BeeperSdk>()
        val store = p1.get<BooperDataStore>()
        val whoAmIProvider = p1.get<WhoAmIProvider>()

        // These arguments are positional, so the order sdk, store, whoAmIProvider must match the
        // constructor's parameter order.
        return RecoveryKeyStorageUseCase(sdk, store, whoAmIProvider)
    }
}
