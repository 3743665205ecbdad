package com.fenlavel.chat.booper.core.di

import app.chatpreview.ChatPreviewDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.util.ChatPreviewForceRefreshProcessor

/**
 * Singleton [ChatPreviewForceRefreshProcessor].
 */
internal val chatPreviewForceRefreshProcessorDefinition: Function2<cs.a_2, yr.a_2, ChatPreviewForceRefreshProcessor> = fun cs.a_2.(
  _: yr.a_2,
): ChatPreviewForceRefreshProcessor = ChatPreviewForceRefreshProcessor(
  dataStore = get<BooperDataStore>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  chatPreviewDao = get<ChatPreviewDao>(),
)
