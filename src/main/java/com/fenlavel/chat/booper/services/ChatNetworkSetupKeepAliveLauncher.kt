package com.fenlavel.chat.booper.services

import android.content.Context
import logging.Logger

internal class ChatNetworkSetupKeepAliveLauncher(context: Context) {
    /**
     * Keep only the application context, so no Activity is retained.
     */
    private val appContext = context.applicationContext

    fun cancelKeepAlive() {
        Logger.tag("ChatNetworkSetupKeepAliveLauncher")
        Logger.i("CND keepalive cancel requested; stopping workers and services")

        // Cancel the worker and both services, so no keep-alive path survives.
        ChatNetworkSetupKeepAliveWorker.cancel(appContext)
        ChatNetworkSetupForegroundService.cancel(appContext)
        ChatNetworkSetupTransferService.cancel(appContext)
    }
}
