/*
 * Clears the stored last slow upload time once at startup and each time the default network
 * reports Wi-Fi capabilities. Both paths share a single debounce job on a Default-dispatcher
 * scope. The first call writes null to the data store on the IO dispatcher, then keeps the job
 * active for 10 seconds, so calls in that window do nothing. register must run first to attach the
 * callback.
 */
package com.fenlavel.chat.booper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class DataSavingModeConnectivityListener(private val dataStore: BooperDataStore) :
  ConnectivityManager.NetworkCallback() {
  private val scope = CoroutineScope(Dispatchers.Default)
  private var debounceJob: Job? = null
  /**
   * Window in milliseconds after a clear during which further clear requests are dropped; 10000 ms
   * is 10 seconds.
   */
  private val debounceDelayMs = 10000L

  private suspend fun clearDataSavingBannerSlowUploadFlag() {
    try {
      dataStore.setLastSlowUploadTime(null)
      Logger2.info(
        "Clearing data saving banner slow upload flag"
      )
    } catch (ex: Exception) {
      // A failed write is only logged, so the flag stays set while the debounce window still runs.
      Logger2.error("Couldn't clear the data saving banner slow upload flag on the datastore. ${ex}")
    }
  }

  private fun debounceClearDataSavingBannerFlags() {
    // Example: a Wi-Fi change at 0 s clears and holds the job until about 10 s; a change at 4 s
    // finds it active and is ignored, and one at 12 s clears again.
    if((debounceJob == null || !debounceJob!!.isActive)) {
      debounceJob = scope.launch {
        //the writing is done on the IO dispatcher
        withContext(Dispatchers.IO) {
          clearDataSavingBannerSlowUploadFlag()
        }
        delay(debounceDelayMs)
      }
    }
  }

  /**
   * Listens to the default network from now on (the app unregisters it on terminate) and clears
   * the flags once for this start.
   */
  fun register(context: Context) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.registerDefaultNetworkCallback(this)
    scope.launch { onAppStartup() }
  }

  suspend fun onAppStartup() {
    Logger2.info("App startup -> calling to clear all data saving banner flags")
    debounceClearDataSavingBannerFlags()
  }

  override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
    super.onCapabilitiesChanged(network, networkCapabilities)
    // Only a Wi-Fi transport triggers a clear; other capability changes are just logged.
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      Logger2.info(
        "WiFi capabilities changed: has WiFI"
      )
      debounceClearDataSavingBannerFlags()
    } else {
      Logger2.info(
        "WiFi capabilities changed: doesn't have WiFI"
      )
    }
  }
}
