package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.inbox4.usecase.ChatBatchActionUseCase

/**
 * [ChatBatchActionUseCase] — singleton. Composes
 * [com.fenlavel.inbox.InboxActionRepository] with
 * [com.fenlavel.chat.booper.conversation.RoomRepository].
 */
internal val chatBatchActionUseCaseDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChatBatchActionUseCase> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): ChatBatchActionUseCase = ChatBatchActionUseCase(
  inboxActionRepository = get<InboxActionRepository>(),
  roomRepository = get<RoomRepository>(),
)
