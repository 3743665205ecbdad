package com.fenlavel.chat.booper.sdk

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.perf.PerfTracker2
import org.koin.core.component.get

// What the SDK's callbacks hand their work to, looked up in the app's Koin graph when first used.

internal val FFIBeeperSdk.perfMonitor: PerfTracker2 get() = get()

internal val FFIBeeperSdk.incomingMessageProcessor: IncomingMessageProcessor get() = get()

internal val FFIBeeperSdk.lagSyncItemManager: LagSyncItemManager get() = get()

internal val FFIBeeperSdk.dataStore: BooperDataStore get() = get()

internal val FFIBeeperSdk.accountStateRepository: BridgeAccountStateRepository get() = get()

internal val FFIBeeperSdk.booperNotifier: Lazy<BooperNotifier> get() = lazy { get<BooperNotifier>() }
