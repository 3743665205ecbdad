package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.services.InitSyncKeepAliveServiceImpl

/**
 * Singleton registration for
 * [com.fenlavel.chat.booper.services.InitSyncKeepAliveServiceImpl].
 */
internal val initSyncKeepAliveServiceImplDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InitSyncKeepAliveServiceImpl> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): InitSyncKeepAliveServiceImpl = InitSyncKeepAliveServiceImpl()
