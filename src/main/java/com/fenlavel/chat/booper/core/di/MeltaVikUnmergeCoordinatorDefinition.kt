package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.usecase.MeltaVikUnmergeCoordinator

/**
 * [MeltaVikUnmergeCoordinator] — singleton definition.
 */
internal val meltaVikUnmergeCoordinatorDefinition: Function2<cs.a_2, yr.a_2, MeltaVikUnmergeCoordinator> = fun cs.a_2.(
  _: yr.a_2,
): MeltaVikUnmergeCoordinator = MeltaVikUnmergeCoordinator()
