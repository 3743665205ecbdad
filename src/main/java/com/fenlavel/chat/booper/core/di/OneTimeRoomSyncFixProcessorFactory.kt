/*
 * Registers OneTimeRoomSyncFixProcessor as a Koin singleton, resolving the SDK, incoming message
 * processor, data store, room DAO and sender repository.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SenderRepository
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.util.OneTimeRoomSyncFixProcessor
import org.koin.dsl.module

/**
 * Being a singleton, every caller gets the same processor instance.
 */
fun oneTimeRoomSyncFixProcessorPlatformModule() = module { single { OneTimeRoomSyncFixProcessor(get<BeeperSdk>(), get<IncomingMessageProcessor>(), get<BooperDataStore>(), get<RoomDao2>(), get<SenderRepository>()) } }
