package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox4.usecase.ChatBatchActionUseCase

/**
 * [ChatBatchActionUseCase] — singleton. Composes
 * [com.fenlavel.inbox.InboxActionRepository] with
 * [com.fenlavel.chat.booper.conversation.RoomRepository].
 */
internal val chatBatchActionUseCaseDefinition: Function2<cs.a_2, yr.a_2, ChatBatchActionUseCase> = fun cs.a_2.(
  _: yr.a_2,
): ChatBatchActionUseCase = ChatBatchActionUseCase(
  inboxActionRepository = get<InboxActionRepository>(),
  roomRepository = get<RoomRepository>(),
)
