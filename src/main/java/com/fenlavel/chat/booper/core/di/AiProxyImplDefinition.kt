package com.fenlavel.chat.booper.core.di

import com.fenlavel.ai.proxy.impl.AiProxyImpl

/**
 * Singleton registration for [com.fenlavel.ai.proxy.impl.AiProxyImpl].
 */
internal val aiProxyImplDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AiProxyImpl> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): AiProxyImpl = AiProxyImpl()
