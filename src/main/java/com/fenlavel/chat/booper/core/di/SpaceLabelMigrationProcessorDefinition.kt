package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.util.SpaceLabelMigrationProcessor

/**
 * Singleton [SpaceLabelMigrationProcessor].
 */
internal val spaceLabelMigrationProcessorDefinition: Function2<cs.a_2, yr.a_2, SpaceLabelMigrationProcessor> = fun cs.a_2.(
  _: yr.a_2,
): SpaceLabelMigrationProcessor = SpaceLabelMigrationProcessor(
  sdk = get<BeeperSdk>(),
  roomStore = get<RoomDao2>(),
  messageProcessor = get<IncomingMessageProcessor>(),
)
