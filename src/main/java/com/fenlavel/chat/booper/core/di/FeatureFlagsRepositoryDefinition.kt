package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

/**
 * [FeatureFlagsRepository] — singleton.
 */
internal val featureFlagsRepositoryDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FeatureFlagsRepository> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): FeatureFlagsRepository = FeatureFlagsRepository()
