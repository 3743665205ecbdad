package com.fenlavel.chat.booper.core.di

import com.fenlavel.ai.proxy.impl.AiProxyImpl

/**
 * Singleton registration for [com.fenlavel.ai.proxy.impl.AiProxyImpl].
 */
internal val aiProxyImplDefinition: Function2<cs.a_2, yr.a_2, AiProxyImpl> = fun cs.a_2.(
  _: yr.a_2,
): AiProxyImpl = AiProxyImpl()
