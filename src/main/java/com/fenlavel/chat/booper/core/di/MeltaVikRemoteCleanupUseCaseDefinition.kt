package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.usecase.MeltaVikRemoteCleanupUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk

/**
 * [MeltaVikRemoteCleanupUseCase] — singleton definition.
 *
 * Consumed by [meltaVikSaveUseCaseDefinition] and
 * [unmergeMeltaVikUseCaseDefinition].
 */
internal val meltaVikRemoteCleanupUseCaseDefinition: Function2<cs.a_2, yr.a_2, MeltaVikRemoteCleanupUseCase> = fun cs.a_2.(
  _: yr.a_2,
): MeltaVikRemoteCleanupUseCase = MeltaVikRemoteCleanupUseCase(
  sdk = get<BeeperSdk>(),
)
