package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.ChangeEvent

import kotlinx.coroutines.flow.FlowCollector

import model.ChatMeta

/**
 * Fetches run once per upstream value, in order; a failing fetch ends collection with its
 * exception.
 */
public class ChatMetaChangesTransformCollector<T>(private val downstream: FlowCollector<ChangeEvent.Change<ChatMeta>>, private val owner: ChatMetaChanges):
   FlowCollector<T> {
  // Every upstream signal reloads the chat meta and forwards it as a change
  override suspend fun emit(value: T) = downstream.emit(ChangeEvent.Change(owner.conversationRepository.fetchChatMeta(owner.chatId, owner.accountId, owner.networkId)))
}
