/*
 * Holds two callbacks that share one class, with the constructor's kind choosing which runs. Kind
 * 0 handles confirmed send-later settings. It records them as the last used settings and then
 * reschedules according to the InitialSettingsSource, either one message or a batch. Any other
 * kind is a composable body that returns the raw event source for a room and event, loading it
 * once through BeeperSdk. It returns null while the load is pending, the source text on success,
 * or the error text on failure.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.ui.components.SendLaterSettings
import com.fenlavel.datastore.prefs.ScheduledTimestampSemantic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.compose.currentKoinScope

internal class ConversationActionHandler(
    private val receiver: Any?,
    private val kind: Int,
    private val extra: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = receiver as ConversationViewModel
            val initialSettings = extra as InitialSettingsSource
            val settings = p1 as SendLaterSettings
            val semantic = p2 as ScheduledTimestampSemantic
            // The settings are tracked before rescheduling, whichever source applies.
            viewModel.trackLastUsedScheduledSendSettings(settings, semantic)
            when (initialSettings) {
                is InitialSettingsSource.ForMessage -> viewModel.rescheduleMessage(initialSettings.initialSettings, settings)
                is InitialSettingsSource.BatchByCurrentSchedule -> {
                    // The batch is selected by the timestamp of the old settings, so only messages
                    // scheduled at that time are moved.
                    val oldTimestamp = initialSettings.initialSettings.timestamp
                    Logger.info("Batch-reschedule messages previously scheduled at $oldTimestamp")
                    viewModel.setLoading(false)
                    // Batch rescheduling runs in a launched coroutine, so this callback returns
                    // right away. A single message is rescheduled by a direct call instead.
                    viewModel.viewModelScope.launch(CoroutineScopes.scope) {
                        viewModel.batchRescheduleForTimestamp(oldTimestamp, settings)
                    }
                }
                is InitialSettingsSource.BatchByCancelledByReply -> {
                    Logger.info("Batch-reschedule messages previously cancelled by reply")
                    viewModel.setLoading(false)
                    viewModel.viewModelScope.launch(CoroutineScopes.scope) {
                        viewModel.batchRescheduleForCancelledByReply(settings)
                    }
                }
            }
            Unit
        }
        else -> {
            val roomId = receiver as String
            val eventId = extra as String
            val composer = p1 as Composer
            // This outer group is closed just before the result is returned.
            composer.startReplaceGroup(-1688632970)
            var eventSourceSlot = composer.rememberedValue()
            if (eventSourceSlot == Composer.Empty) {
                eventSourceSlot = mutableStateOf<String?>(null)
                composer.updateRememberedValue(eventSourceSlot)
            }
            val eventSource = eventSourceSlot as MutableState<String?>
            var loadErrorSlot = composer.rememberedValue()
            if (loadErrorSlot == Composer.Empty) {
                loadErrorSlot = mutableStateOf<String?>(null)
                composer.updateRememberedValue(loadErrorSlot)
            }
            val loadError = loadErrorSlot as MutableState<String?>
            // Both states are null only before the load finishes. Once either is set, the else
            // branch keeps an empty group so the slot layout stays aligned.
            if (eventSource.value == null && loadError.value == null) {
                composer.startReplaceGroup(887354956)
                val koinScope = currentKoinScope(composer)
                // The SDK is resolved again only when the Koin scope changes.
                val scopeChanged = composer.changed(null) or composer.changed(koinScope)
                var sdkSlot = composer.rememberedValue()
                if (scopeChanged || sdkSlot == Composer.Empty) {
                    sdkSlot = koinScope.get<BeeperSdk>(BeeperSdk::class, null, null)
                    composer.updateRememberedValue(sdkSlot)
                }
                val beeperSdk = sdkSlot as BeeperSdk
                // The lambda is rebuilt when the SDK, room or event changes. LaunchedEffect is
                // keyed on Unit, though, so a rebuilt lambda does not restart an effect that is
                // already running.
                val effectChanged = composer.changedInstance(beeperSdk) or composer.changed(roomId) or composer.changed(eventId)
                var effectSlot = composer.rememberedValue()
                if (effectChanged || effectSlot == Composer.Empty) {
                    // Loads the event source once, keeping the error text when it fails
                    val loadSource: suspend CoroutineScope.() -> Unit = {
                        try {
                            eventSource.value = beeperSdk.getEventSource(roomId, eventId)
                        } catch (e: Exception) {
                            // When the exception has no message, its toString text is stored
                            // instead, so loadError becomes non-null on any failure.
                            loadError.value = e.message ?: e.toString()
                        }
                    }
                    composer.updateRememberedValue(loadSource)
                    effectSlot = loadSource
                }
                LaunchedEffect(Unit, effectSlot as suspend CoroutineScope.() -> Unit, composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(888216012)
                composer.endReplaceGroup()
            }
            val value = eventSource.value
            // If the source loaded, the source is returned. If the load failed with message
            // "timeout", then "timeout" is returned. While the load is pending, null is returned.
            val shown = value ?: loadError.value
            composer.endReplaceGroup()
            shown
        }
    }
}
