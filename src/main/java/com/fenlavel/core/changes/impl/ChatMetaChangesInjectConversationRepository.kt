/*
 * Resolves ConversationRepository from Koin on each invoke, with the stored qualifier and
 * parameters. The opt-in permits the internal scopeRegistry access used for the root-scope
 * fallback.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.core.changes.impl

import com.fenlavel.conversation.model.ConversationRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class ChatMetaChangesInjectConversationRepository(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?):
   () -> ConversationRepository {
  /**
   * The KoinScopeComponent check comes first because such a component is also a KoinComponent but
   * owns a scope of its own.
   */
  override operator fun invoke(): ConversationRepository = ((if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope).get<ConversationRepository>(ConversationRepository::class, qualifier, parameters))
}
