package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.bridges.api.BridgeAuth
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolved lazily on first access.
@Suppress("NOTHING_TO_INLINE")
internal inline fun KoinComponent.injectBridgeAuth(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<BridgeAuth> = inject(qualifier, parameters = parameters)
