package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.impl.BeeperReactiveData
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.named

/**
 * The change-driven data stream that the data stream module registers under [name] ("roomDeleted",
 * "featureFlags", ...), built with [parameters]; null when the container has none of that name.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> KoinComponent.getChangeStore(
    name: String,
    parameters: ParametersDefinition? = null,
): BeeperReactiveData<T>? =
    getKoin().getOrNull<BeeperReactiveData<*>>(BeeperReactiveData::class, named(name), parameters) as BeeperReactiveData<T>?
