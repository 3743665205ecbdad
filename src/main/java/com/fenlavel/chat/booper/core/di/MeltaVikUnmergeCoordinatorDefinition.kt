package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.usecase.MeltaVikUnmergeCoordinator

/**
 * [MeltaVikUnmergeCoordinator] — singleton definition.
 */
internal val meltaVikUnmergeCoordinatorDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MeltaVikUnmergeCoordinator> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): MeltaVikUnmergeCoordinator = MeltaVikUnmergeCoordinator()
