package com.fenlavel.chat.booper.core.di

import android.app.Application
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikRemoteCleanupUseCase
import com.fenlavel.chat.booper.inbox.usecase.MeltaVikUnmergeCoordinator
import com.fenlavel.chat.booper.inbox.usecase.UnmergeMeltaVikUseCase
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import meltavik.MeltaVikDao

/**
 * [UnmergeMeltaVikUseCase] — singleton definition.
 */
internal val unmergeMeltaVikUseCaseDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, UnmergeMeltaVikUseCase> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): UnmergeMeltaVikUseCase = UnmergeMeltaVikUseCase(
  application = get<Application>(),
  roomDatabase = get<BeeperRoomDatabase>(),
  chatDao = get<ChatDao>(),
  roomDao = get<RoomDao2>(),
  matrixRoomDao = get<RoomDao>(),
  dispatchers = get<MeltaVikDao>(),
  inboxActionRepository = get<InboxActionRepository>(),
  chatPreviewRepository = get<ChatPreviewRepository>(),
  spaceRepository = get<MeltaVikRemoteCleanupUseCase>(),
  roomLockRunner = get<MeltaVikUnmergeCoordinator>(),
)
