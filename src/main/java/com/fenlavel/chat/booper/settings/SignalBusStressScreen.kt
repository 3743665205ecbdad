/*
 * Drives a debug stress test that fires numbered debug changes through ChangeDelegateRegistry and
 * shows what four reactive data sources pick up. The Start button launches an endless emitter
 * coroutine that bumps the emit counters. Each source queues the changes it accepts and publishes
 * a reduced value, which LaunchedEffect collectors add to the received counters. All counters live
 * in remembered Compose state shared by the effects, the buttons and the summary rows. Stop, or
 * leaving the screen, cancels the emitter and clears the running flag.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.Change2 as Changes
import com.fenlavel.core.changes.DelegateChannel
import com.fenlavel.core.changes.impl.BeeperReactiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@Composable
fun SignalBusStressScreen(onBackPressed: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Holds the emitter job so Stop and disposal can cancel it; null means nothing is emitting.
    val collector = remember { mutableStateOf<Job?>(null) }
    // Gates the MAIN and ATTACHMENT collectors: while it is false, their snapshots are dropped,
    // but the two debug collectors keep counting.
    val isRunning = remember { mutableStateOf(false) }

    val dummy1Emits = remember { mutableLongStateOf(0L) }
    val dummy2Emits = remember { mutableLongStateOf(0L) }
    val dummy1Received = remember { mutableLongStateOf(0L) }
    val dummy2Received = remember { mutableLongStateOf(0L) }
    val mainReceived = remember { mutableLongStateOf(0L) }
    val attachmentReceived = remember { mutableLongStateOf(0L) }
    val dummy1LastValue = remember { mutableLongStateOf(0L) }
    val dummy2LastValue = remember { mutableLongStateOf(0L) }
    val mainLastChange = remember { mutableStateOf("") }
    val attachmentLastChange = remember { mutableStateOf("") }

    // Each debug source accepts only DebugDummy changes carrying its own filter id, so the two
    // streams are counted separately.
    val dummy1Flow = rememberDebugDummyData(1)
    val dummy2Flow = rememberDebugDummyData(2)
    val mainFlow = rememberChannelData(DelegateChannel.MAIN)
    val attachmentFlow = rememberChannelData(DelegateChannel.ATTACHMENT)

    // Counts published values, not emitted changes: throttling merges many emissions into one
    // value, so received usually trails emitted.
    LaunchedEffect(dummy1Flow) {
        dummy1Flow.data.collect { value ->
            if (value != null) {
                dummy1Received.value += 1
                dummy1LastValue.value = value
            }
        }
    }

    LaunchedEffect(dummy2Flow) {
        dummy2Flow.data.collect { value ->
            if (value != null) {
                dummy2Received.value += 1
                dummy2LastValue.value = value
            }
        }
    }

    // A snapshot already holds a count of drained changes, so it is added as a whole rather than
    // counted as one.
    LaunchedEffect(mainFlow) {
        mainFlow.data.collect { snapshot ->
            if (isRunning.value && snapshot != null) {
                mainReceived.value += snapshot.count.toLong()
                mainLastChange.value = snapshot.latest
            }
        }
    }

    LaunchedEffect(attachmentFlow) {
        attachmentFlow.data.collect { snapshot ->
            if (isRunning.value && snapshot != null) {
                attachmentReceived.value += snapshot.count.toLong()
                attachmentLastChange.value = snapshot.latest
            }
        }
    }

    // Keyed on Unit so it runs once; on dispose it cancels the emitter, which would otherwise keep
    // running in the screen's coroutine scope.
    DisposableEffect(Unit) {
        onDispose {
            stopCollection(collector, isRunning)
        }
    }

    TitledSettingsPage(
        title = "Signal bus stress",
        onBackPressed = onBackPressed,
    ) {
        ColumnSettingsContent(
            scope, dummy1Emits, dummy2Emits, dummy1Received, dummy2Received, mainReceived, attachmentReceived, dummy1LastValue, dummy2LastValue, isRunning, collector, mainLastChange, attachmentLastChange
        )
    }
}

/**
 * Builds one throttled source per filter id that publishes only the newest counter seen for that
 * filter.
 */
@Composable
private fun rememberDebugDummyData(filterId: Int): BeeperReactiveData<Long?> {
    val source = remember {
        // Shared between the accept lambda, which fills it, and the compute lambda, which drains
        // it.
        val batch = java.util.concurrent.ConcurrentLinkedQueue<Changes>()
        BeeperReactiveData(
            null,
            { set -> set.filter { it is Changes.DebugDummy && it.filterId == filterId }.also(batch::addAll).isNotEmpty() },
            {
                // Drains the queue in arrival order, then reverses it so the newest change comes
                // first; with counters 5, 6 and 7 queued, 7 is published, and an empty queue
                // yields null.
                val changes = generateSequence { batch.poll() }.toList().asReversed()
                // Latest counter of this filter; held back briefly before it is published.
                changes
                    .mapNotNull { change ->
                        (change as? Changes.DebugDummy)
                            ?.takeIf { it.filterId == filterId }
                            ?.counter
                    }
                    .firstOrNull()
                    ?.also { delay(3) }
            },
            DelegateChannel.ATTACHMENT,
            throttleMs = 7,
        )
    }

    // Registration is tied to the remembered instance, and the source is closed when it leaves
    // composition.
    DisposableEffect(source) {
        source.register()
        onDispose { source.close() }
    }

    return source
}

@Composable
private fun rememberChannelData(channel: DelegateChannel): BeeperReactiveData<ChannelSnapshot?> {
    val source = remember {
        // Unlike the debug sources, every change on the channel is queued here with no filtering.
        val batch = java.util.concurrent.ConcurrentLinkedQueue<Changes>()
        BeeperReactiveData(
            null,
            { set -> batch.addAll(set) },
            {
                // The whole batch is drained so the next throttle window starts empty.
                val changes = generateSequence { batch.poll() }.toList().asReversed()
                // The snapshot records how many changes arrived in the window and the text of the
                // newest; with no queued changes it is null, which the collectors skip. The
                // five-second throttle works out to 5000 ms.
                changes.firstOrNull()?.toString()?.let { latest ->
                    ChannelSnapshot(changes.size.toLong(), latest)
                }
            },
            channel,
            throttleMs = 5.seconds.inWholeMilliseconds,
        )
    }

    DisposableEffect(source) {
        source.register()
        onDispose { source.close() }
    }

    return source
}

@Composable
private fun ColumnSettingsContent(
    scope: CoroutineScope,
    dummy1Emits: MutableLongState,
    dummy2Emits: MutableLongState,
    dummy1Received: MutableLongState,
    dummy2Received: MutableLongState,
    mainReceived: MutableLongState,
    attachmentReceived: MutableLongState,
    dummy1LastValue: MutableLongState,
    dummy2LastValue: MutableLongState,
    isRunning: MutableState<Boolean>,
    collector: MutableState<Job?>,
    mainLastChange: MutableState<String>,
    attachmentLastChange: MutableState<String>
) {
    // Summary rows first, then the Start and Stop controls.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
            CounterSummary(
                label = "MAIN src=100 (unique ids)",
                emitted = dummy1Emits.longValue,
                received = dummy1Received.longValue,
                latestReceived = dummy1LastValue.longValue,
            )
            CounterSummary(
                label = "MAIN src=50 (unique ids)",
                emitted = dummy2Emits.longValue,
                received = dummy2Received.longValue,
                latestReceived = dummy2LastValue.longValue,
            )
            // The MAIN summary title doubles as the running indicator.
            ChangeSummary(
                summary = if (isRunning.value) "Collecting" else "Idle",
                received = mainReceived.longValue,
                latest = mainLastChange.value,
            )
            ChangeSummary(
                summary = "Attachment channel",
                received = attachmentReceived.longValue,
                latest = attachmentLastChange.value,
            )
        }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A second press while running does nothing; otherwise every counter and text is reset
            // before a new emitter starts, and any leftover job is cancelled first.
            Button(onClick = {
                if (isRunning.value) return@Button
                isRunning.value = true
                dummy1Emits.value = 0L
                dummy2Emits.value = 0L
                dummy1Received.value = 0L
                dummy2Received.value = 0L
                mainReceived.value = 0L
                attachmentReceived.value = 0L
                dummy1LastValue.value = 0L
                dummy2LastValue.value = 0L
                mainLastChange.value = ""
                attachmentLastChange.value = ""

                collector.value?.cancel()
                collector.value = scope.launch {
                    // Runs until cancelled, since the emitter loop never returns.
                    emitDebugDummyChanges(dummy1Emits, dummy2Emits)
                }
            }) {
                Text("Start")
            }
            Button(onClick = {
                stopCollection(collector, isRunning)
            }) {
                Text("Stop")
            }
        }
    }
}

// Emits a filter 1 change every millisecond and a filter 2 change on every 100th of them.
private suspend fun emitDebugDummyChanges(
    dummy1Emits: MutableLongState,
    dummy2Emits: MutableLongState,
) {
    // Ends only by cancellation, which can take effect at the delay below.
    while (true) {
        dummy1Emits.value += 1
        ChangeDelegateRegistry.notifyChange(
            Changes.DebugDummy(
                counter = dummy1Emits.value,
                filterId = 1,
            ),
        )

        // Filter 2 counts at one hundredth of the rate: dummy1Emits 100 and 200 give filter 2
        // counters 1 and 2.
        if (dummy1Emits.value % 100L == 0L) {
            dummy2Emits.value += 1
            ChangeDelegateRegistry.notifyChange(
                Changes.DebugDummy(
                    counter = dummy2Emits.value,
                    filterId = 2,
                ),
            )
        }
        // Also yields the thread, so the loop does not starve other coroutines.
        delay(1)
    }
}

/**
 * Cancels before clearing the reference so the job cannot be lost while still running; safe to
 * call when nothing is running.
 */
private fun stopCollection(collector: MutableState<Job?>, isRunning: MutableState<Boolean>) {
    collector.value?.cancel()
    collector.value = null
    isRunning.value = false
}

/**
 * Shows a change count and the newest change text, with "None" in place of an empty string.
 */
@Composable
private fun ChangeSummary(summary: String, received: Long, latest: String) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(summary, style = MaterialTheme.typography.titleMedium)
        StatRow(received, "Received changes")
        Text("Latest change", style = MaterialTheme.typography.bodyMedium)
        Text(latest.ifEmpty { "None" }, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Compares emitted and received counts for one debug filter.
 */
@Composable
internal fun CounterSummary(
    label: String,
    emitted: Long,
    received: Long,
    latestReceived: Long,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, style = MaterialTheme.typography.titleMedium)
        StatRow(emitted, "Emitted latest")
        StatRow(received, "Received events")
        StatRow(latestReceived, "Latest received")
        // Clamped at zero; for example, emitted 1000 and received 40 show 960, and the value is
        // never negative even if received runs ahead after a reset.
        StatRow(maxOf(0L, emitted - received), "Dropped estimate")
    }
}

/**
 * A label on the left and the number on the right, spread across the full width.
 */
@Composable
internal fun StatRow(value: Long, label: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        Text(value.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}
