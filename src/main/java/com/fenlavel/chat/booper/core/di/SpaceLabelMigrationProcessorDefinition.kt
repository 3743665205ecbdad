package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.util.SpaceLabelMigrationProcessor

/**
 * Singleton [SpaceLabelMigrationProcessor].
 */
internal val spaceLabelMigrationProcessorDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SpaceLabelMigrationProcessor> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): SpaceLabelMigrationProcessor = SpaceLabelMigrationProcessor(
  sdk = get<BeeperSdk>(),
  roomStore = get<RoomDao2>(),
  messageProcessor = get<IncomingMessageProcessor>(),
)
