package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.database.persistent.messages.MessageDao3
import com.fenlavel.messages.DraftRepository

/**
 * [DraftRepository] — singleton.
 */
internal val draftRepositoryDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DraftRepository> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): DraftRepository = DraftRepository(
  messageStore = get<MessageDao3>(),
  draftSyncer = get<ChatPreviewDao>(),
)
