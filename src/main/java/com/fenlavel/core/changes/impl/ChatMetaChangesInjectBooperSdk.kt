/*
 * Resolves BooperSdk from Koin on each invoke, using the component's own scope if it has one, else
 * the root scope, with the given qualifier and parameters. The opt-in permits the scopeRegistry
 * access.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.core.changes.impl

import com.fenlavel.chat.booper.sdk.BooperSdk

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class ChatMetaChangesInjectBooperSdk(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?):
   () -> BooperSdk {
  /**
   * Nothing is cached here, so every call does a new lookup.
   */
  override operator fun invoke(): BooperSdk = ((if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<BooperSdk>(BooperSdk::class, qualifier, parameters))
}
