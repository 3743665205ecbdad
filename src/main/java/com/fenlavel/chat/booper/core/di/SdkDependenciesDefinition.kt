package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.sdk.SdkDependencies

/**
 * [SdkDependencies] — singleton. Constructed without dependencies.
 */
internal val sdkDependenciesDefinition: Function2<cs.a_2, yr.a_2, SdkDependencies> = fun cs.a_2.(
  _: yr.a_2,
): SdkDependencies = SdkDependencies()
