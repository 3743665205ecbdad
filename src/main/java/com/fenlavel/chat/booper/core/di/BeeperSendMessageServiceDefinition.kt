package com.fenlavel.chat.booper.core.di

import app.inbox.db.InboxActionDao
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.Resettable
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.BeeperSendMessageService
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.ImagePackReferenceDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.messages.MessageRepository

/**
 * Singleton [BeeperSendMessageService], built on the raw [BeeperSdk].
 */
internal val beeperSendMessageServiceDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BeeperSendMessageService> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): BeeperSendMessageService = BeeperSendMessageService(
  sdk = get<BeeperSdk>(),
  mediaService = get<AttachmentRepository>(),
  messageRepository = get<MessageRepository>(),
  analyticsTracker = get<Analytics>(),
  eventAnalytics = get<Resettable>(),
  inboxActionStore = get<InboxActionDao>(),
  dataStore = get<BooperDataStore>(),
  imagePackStore = get<ImagePackDao>(),
  messageDao = get<ImagePackReferenceDao>(),
  roomStore = get<RoomDao2>(),
)
