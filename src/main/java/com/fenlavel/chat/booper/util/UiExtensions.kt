/*
 * Exposes the activity's night-mode state as a flow: the current value is sent on collection, each
 * configuration change sends it again, repeats are dropped, and a slow collector sees only the
 * latest value.
 */
package com.fenlavel.chat.booper.util

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

fun ComponentActivity.isSystemInDarkTheme(): Flow<Boolean> =
  callbackFlow {
    // Send current state
    channel.trySend(resources.configuration.isNightMode())

    // Create listener for configuration changes
    val listener = Consumer<Configuration> { config ->
      channel.trySend(config.isNightMode())
    }
    addOnConfigurationChangedListener(listener)

    // Cleanup on cancellation
    awaitClose {
      // Removing the listener on close keeps the activity from notifying a cancelled collector.
      removeOnConfigurationChangedListener(listener)
    }
  }
    .distinctUntilChanged()
    .buffer(Channel.CONFLATED)

/**
 * Masks uiMode to its night bits, so other uiMode bits don't change the result.
 */
fun Configuration.isNightMode(): Boolean = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
