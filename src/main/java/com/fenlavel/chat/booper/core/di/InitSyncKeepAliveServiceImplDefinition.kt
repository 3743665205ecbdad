package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.services.InitSyncKeepAliveServiceImpl

/**
 * Singleton registration for
 * [com.fenlavel.chat.booper.services.InitSyncKeepAliveServiceImpl].
 */
internal val initSyncKeepAliveServiceImplDefinition: Function2<cs.a_2, yr.a_2, InitSyncKeepAliveServiceImpl> = fun cs.a_2.(
  _: yr.a_2,
): InitSyncKeepAliveServiceImpl = InitSyncKeepAliveServiceImpl()
