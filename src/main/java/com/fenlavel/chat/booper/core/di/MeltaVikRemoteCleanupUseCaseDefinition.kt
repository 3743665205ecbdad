package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.usecase.MeltaVikRemoteCleanupUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk

/**
 * [MeltaVikRemoteCleanupUseCase] — singleton definition.
 *
 * Consumed by [meltaVikSaveUseCaseDefinition] and
 * [unmergeMeltaVikUseCaseDefinition].
 */
internal val meltaVikRemoteCleanupUseCaseDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MeltaVikRemoteCleanupUseCase> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): MeltaVikRemoteCleanupUseCase = MeltaVikRemoteCleanupUseCase(
  sdk = get<BeeperSdk>(),
)
