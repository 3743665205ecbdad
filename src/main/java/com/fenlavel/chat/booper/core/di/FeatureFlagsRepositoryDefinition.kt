package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository

/**
 * [FeatureFlagsRepository] — singleton.
 */
internal val featureFlagsRepositoryDefinition: Function2<cs.a_2, yr.a_2, FeatureFlagsRepository> = fun cs.a_2.(
  _: yr.a_2,
): FeatureFlagsRepository = FeatureFlagsRepository()
