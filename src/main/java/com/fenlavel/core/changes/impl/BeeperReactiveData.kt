/*
 * Turns change notifications into a data stream that reloads only while the app lifecycle allows
 * it. As a change delegate it exposes the constructor's filter over change sets. Refresh signals
 * are combined with the lifecycle state, filtered, throttled, and each signal that passes runs the
 * loader on the IO dispatcher. statefully() shares that stream as a StateFlow and needs the
 * constructor's scope.
 */
package com.fenlavel.core.changes.impl

import androidx.lifecycle.Lifecycle
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.DataChangeDelegate
import com.fenlavel.core.changes.DelegateChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

internal class BeeperReactiveData<T>(
    override val scope: CoroutineScope?,
    private val filter: (Set<Change2>) -> Boolean,
    private val loader: suspend CoroutineScope.() -> T,
    delegateChannel: DelegateChannel = DelegateChannel.MAIN,
    private val minimumLifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    throttleMs: Long = 0,
) : DataChangeDelegate(delegateChannel), KoinComponent {

    /**
     * The data initializer reads this during construction, so a Lifecycle must be injectable
     * whenever an instance is built.
     */
    private val lifecycle: Lifecycle by inject()
    private val started = AtomicBoolean(false)

    override fun filter(): (Set<Change2>) -> Boolean = filter

    /**
     * Loads once when collected, then reloads on every change or lifecycle transition, but only
     * while the lifecycle is at least
     * minimumLifecycleState. coroutineScope makes the loader's child coroutines finish before its
     * value is emitted.
     */
    val data: Flow<T> = refreshFlow.onSubscription { emit(Unit) }
        .combine(lifecycle.currentStateFlow) { _, lifecycleState -> lifecycleState }
        .filter { it.isAtLeast(minimumLifecycleState) }
        .throttle(
            timeMs = throttleMs
        )
        .transform { emit(coroutineScope(loader)) }
        .onStart { started.set(true) }
        .flowOn(Dispatchers.IO)

    // Emits the latest upstream value at most once per timeMs.
    private fun <V> Flow<V>.throttle(timeMs: Long): Flow<V> = channelFlow {
        // Starting at 0 lets the first value go out without delay.
        var lastSent = 0L
        // collectLatest cancels a pending delay when a newer value arrives, so a burst inside one
        // window sends only its last value.
        collectLatest { value ->
            val wait = lastSent + timeMs - System.currentTimeMillis()
            if (wait > 0) delay(wait)
            lastSent = System.currentTimeMillis()
            send(value)
        }
    }

    /** Stops hearing changes: the delegate leaves its channel until register() is called again. */
    fun close() {
        ChangeDelegateRegistry.withChannelDelegates(channel) { it.remove(this) }
    }

    fun statefully(): StateFlow<T?> {
        val scope = scope
            ?: throw IllegalStateException("Tried to run BeeperReactiveData.statefully() without providing a coroutine scope")
        // Eagerly starts collecting in scope at once, so loading begins before any observer
        // subscribes; the value stays null until the first load finishes.
        return data.stateIn(scope, started = SharingStarted.Eagerly, null)
    }
}
