package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.util.ChatPreviewForceRefreshProcessor

/**
 * Singleton [ChatPreviewForceRefreshProcessor].
 */
internal val chatPreviewForceRefreshProcessorDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChatPreviewForceRefreshProcessor> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): ChatPreviewForceRefreshProcessor = ChatPreviewForceRefreshProcessor(
  dataStore = get<BooperDataStore>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  chatPreviewDao = get<ChatPreviewDao>(),
)
