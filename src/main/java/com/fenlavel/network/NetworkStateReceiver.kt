/*
 * Holds a StateFlow of whether background data is restricted; NetworkTool recomputes it on each
 * broadcast received, and NetworkStateListener.onAvailable also writes it directly.
 */
package com.fenlavel.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkStateReceiver(context: Context) : BroadcastReceiver() {
    val tool = NetworkTool(context = context)

    val _restrictedState = MutableStateFlow(false)
    val restrictedStateFlow: StateFlow<Boolean> = _restrictedState.asStateFlow()

    override fun onReceive(context: Context, intent: Intent) {
        _restrictedState.value = tool.isBackgroundRestricted()
    }
}
