/*
 * Wraps a Koin component, an optional qualifier and optional parameters into a zero-argument
 * function that returns a ChatListRulesDao, so the lookup runs only when the function is called,
 * not when the object is built.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import app.chatlist.ChatListRulesDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in is needed because the root scope is read straight from the scope registry.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConnectViewModelInjectDefault10(
  private val `$this$inject`: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> ChatListRulesDao {
  // Resolves from the component's own scope when it has one, else from the root scope.
  override fun invoke(): ChatListRulesDao =
      (if (`$this$inject` is KoinScopeComponent) `$this$inject`.scope
      else `$this$inject`.getKoin().scopeRegistry.rootScope)
          .get<ChatListRulesDao>(qualifier, parameters)
}
