package com.fenlavel.chat.booper.services

import android.content.Context
import android.content.Intent
import android.os.Build
import com.fenlavel.chat.booper.connect.model.Network
import androidx.work.WorkManager
import logging.Logger

internal class ChatNetworkSetupKeepAliveLauncher(context: Context) {
    /**
     * Keep only the application context, so no Activity is retained.
     */
    private val appContext = context.applicationContext

    /**
     * Keeps the app running while [network] is being set up, until the bridge reports a state newer
     * than now for an account other than [ignoredAccountIds]: the transfer job on Android 14 and
     * later, else the foreground service (the strategy the app picks for its sync keep-alive).
     */
    fun launchKeepAlive(network: Network, ignoredAccountIds: List<String>) {
        val minStateTs = System.currentTimeMillis()
        Logger.tag("ChatNetworkSetupKeepAliveLauncher")
        Logger.i("CND keepalive requested for ${network.bridgeKey}")
        if (Build.VERSION.SDK_INT >= 34) {
            ChatNetworkSetupTransferService.Scheduler.scheduleJob(appContext, network.titleLabel, network.bridgeKey, minStateTs, ignoredAccountIds)
        } else {
            val intent = Intent(appContext, ChatNetworkSetupForegroundService::class.java)
                .putExtra("network_name", network.titleLabel)
                .putExtra("bridge_key", network.bridgeKey)
                .putExtra("min_state_ts", minStateTs)
                .putStringArrayListExtra("ignored_account_ids", ArrayList(ignoredAccountIds))
            appContext.startForegroundService(intent)
        }
    }

    fun cancelKeepAlive() {
        Logger.tag("ChatNetworkSetupKeepAliveLauncher")
        Logger.i("CND keepalive cancel requested; stopping workers and services")

        // Cancel the worker and both services, so no keep-alive path survives.
        WorkManager.getInstance(appContext).cancelAllWorkByTag("ChatNetworkSetupWorker")
        ChatNetworkSetupForegroundService.cancel(appContext)
        ChatNetworkSetupTransferService.cancel(appContext)
    }
}
