package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikRemoteCleanupUseCase
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikSaveUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.media.AttachmentRepository
import meltavik.MeltaVikDao

/**
 * [MeltaVikSaveUseCase] — singleton definition.
 */
internal val meltaVikSaveUseCaseDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MeltaVikSaveUseCase> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): MeltaVikSaveUseCase = MeltaVikSaveUseCase(
  application = get<Application>(),
  sdk = get<BeeperSdk>(),
  database = get<BeeperRoomDatabase>(),
  chatDao = get<ChatDao>(),
  roomStore = get<RoomDao2>(),
  roomDao = get<RoomDao>(),
  appCache = get<MeltaVikDao>(),
  chatStateStore = get<RoomTagDao>(),
  inboxActionRepository = get<InboxActionRepository>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  unionCleanup = get<MeltaVikRemoteCleanupUseCase>(),
  mediaRepository = get<AttachmentRepository>(),
)
