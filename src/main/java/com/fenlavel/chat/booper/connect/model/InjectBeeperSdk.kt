package com.fenlavel.chat.booper.connect.model

import com.fenlavel.chat.booper.sdk.BeeperSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolved lazily on first access.
@Suppress("NOTHING_TO_INLINE")
internal inline fun KoinComponent.injectBeeperSdk(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<BeeperSdk> = inject(qualifier, parameters = parameters)
