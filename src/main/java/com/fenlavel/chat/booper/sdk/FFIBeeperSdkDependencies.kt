package com.fenlavel.chat.booper.sdk

import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.perf.PerformanceTracker
import com.lanratro.android.tracks.crashlogging.performance.TransactionStatus
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.get

// What the SDK's callbacks hand their work to, looked up in the app's Koin graph when first used.

internal val FFIBeeperSdk.perfMonitor: PerformanceTracker get() = get()

internal val FFIBeeperSdk.incomingMessageProcessor: IncomingMessageProcessor get() = get()

internal val FFIBeeperSdk.lagSyncItemManager: LagSyncItemManager get() = get()

internal val FFIBeeperSdk.dataStore: BooperDataStore get() = get()

internal val FFIBeeperSdk.accountStateRepository: BridgeAccountStateRepository get() = get()

internal val FFIBeeperSdk.booperNotifier: Lazy<BooperNotifier> get() = lazy { get<BooperNotifier>() }

/** The running sync traces, by the id [startTrace] gave them. */
private val syncTraces = ConcurrentHashMap<String, ITransaction>()

/** Starts a transaction named [name] for the [operation] (a sync's processing); its id finishes it. */
internal fun PerformanceTracker.startTrace(name: String, operation: String): String {
    val id = UUID.randomUUID().toString()
    syncTraces[id] = Sentry.startTransaction(name, operation)
    return id
}

internal fun PerformanceTracker.finishTransaction(id: String, status: TransactionStatus) {
    syncTraces.remove(id)?.finish(
        when (status) {
            TransactionStatus.SUCCESSFUL -> SpanStatus.OK
            TransactionStatus.ABORTED -> SpanStatus.ABORTED
        }
    )
}
