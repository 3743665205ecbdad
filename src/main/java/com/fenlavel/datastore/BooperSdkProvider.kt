/*
 * Wraps a Koin lookup as a zero-argument function, so each call resolves the BooperSdk with the
 * stored qualifier and parameters.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.BooperSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class BooperSdkProvider(
    val koinComponent: KoinComponent,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> BooperSdk {
    override fun invoke(): BooperSdk {
        // Looked up again on every invoke; nothing is cached here.
        return koinComponent.get<BooperSdk>(qualifier, parameters)
    }
}
