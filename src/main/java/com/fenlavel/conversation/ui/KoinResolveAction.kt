/*
 * Resolves one of two data access objects from the Koin scope of a ConversationViewModel and acts
 * as a provider that does the lookup only when invoked. Index 0 yields AlwaysNotifyDao, and any
 * other index yields MemberDao.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import com.fenlavel.database.persistent.matrix.members.MemberDao

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class KoinResolveAction(
    private val koinOwner: ConversationViewModel,
    private val dependencyIndex: Int
) : () -> Any {
  @OptIn(KoinInternalApi::class)
  override fun invoke(): Any =
      when (dependencyIndex) {
        0 -> {
          val owner: KoinComponent = koinOwner
          // A scoped component resolves from its own scope; otherwise the root scope of the
          // owner's Koin instance is used. Both branches pass no qualifier and no parameters.
          when (owner) {
            is KoinScopeComponent -> owner.scope
            else -> owner.getKoin().scopeRegistry.rootScope
          }.get<AlwaysNotifyDao>(AlwaysNotifyDao::class, null, null)
        }
        else -> {
          val owner: KoinComponent = koinOwner
          when (owner) {
            is KoinScopeComponent -> owner.scope
            else -> owner.getKoin().scopeRegistry.rootScope
          }.get<MemberDao>(MemberDao::class, null, null)
        }
      }
}
