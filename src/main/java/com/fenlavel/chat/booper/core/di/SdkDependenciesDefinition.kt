package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.sdk.SdkDependencies

/**
 * [SdkDependencies] — singleton. Constructed without dependencies.
 */
internal val sdkDependenciesDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SdkDependencies> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): SdkDependencies = SdkDependencies()
