/*
 * Sends a request to enable or disable a sub-network and then writes the result into the cached
 * sub-network list for the bridge key. Only network ids starting with "discord" are supported; for
 * these, a Discord guild is connected or disconnected. On success the row takes the requested
 * value. On failure it falls back to previousEnabled, or to its current value. The row is marked
 * pending in both cases.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel.DynamicLoadState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import logging.Logger

private suspend fun ConnectViewModel.handleToggleSubNetworkEnabled(
    event: ConnectEvent,
    bridgeKey: String,
    previousEnabled: Ref.ObjectRef<Boolean?>,
) {
    // Throws ClassCastException if any other event type is passed.
    event as ConnectEvent.ToggleSubNetworkEnabled
    val apiSuccess =
        when {
            event.chatNetwork.networkId.startsWith("discord") ->
                if (event.enable) {
                    cloudChatNetworkRepository.connectDiscordGuild(event.subNetworkId)
                } else {
                    cloudChatNetworkRepository.disconnectDiscordGuild(event.subNetworkId)
                }
            else -> {
                // Unsupported networks are logged and treated as a failure, so the row reverts.
                Logger.setTag(tag)
                Logger.log("Unsupported network for ToggleSubNetworkEnabled: $bridgeKey / ${event.chatNetwork.networkId}")
                false
            }
        }
    // Mark the row pending and commit the API's outcome
    // (success → requested state; failure → revert to previous).
    subNetworkMetadataStates.update { current ->
        val existing = current[bridgeKey]
        // If the key holds Loading, Error or nothing, the state is left as it is and the API
        // outcome is not recorded.
        if (existing is DynamicLoadState.Success) {
            val updated =
                existing.data.map { sub ->
                    if (sub.id == event.subNetworkId) {
                        // For example, if enable=true fails and previousEnabled is null while
                        // sub.enabled is false, the row stays false.
                        val newEnabled = if (apiSuccess) event.enable else (previousEnabled.element ?: sub.enabled)
                        sub.copy(enabled = newEnabled, isPending = true)
                    } else {
                        sub
                    }
                }
            // Map plus replaces only this bridge key's entry and keeps the other keys' states.
            current + (bridgeKey to DynamicLoadState.Success(updated))
        } else {
            current
        }
    }
}
