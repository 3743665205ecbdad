package com.fenlavel.chat.booper.connect.model

import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolved lazily on first access.
@Suppress("NOTHING_TO_INLINE")
internal inline fun KoinComponent.injectHttpClient(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<HttpClient> = inject(qualifier, parameters = parameters)
