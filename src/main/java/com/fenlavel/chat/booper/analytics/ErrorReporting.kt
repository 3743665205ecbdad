/*
 * Starts a background coroutine that passes every value of the stored diagnostics setting to
 * CrashlyticsToggle, so Crashlytics collection follows that setting while the app runs.
 */
package com.fenlavel.chat.booper.analytics

import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ErrorReporting : KoinComponent {
  private val dataStore: BooperDataStore by inject()
  private val scope = CoroutineScope(Dispatchers.IO)

  fun init() {
    scope.launch(Dispatchers.IO) {
      dataStore.diagnosticsEnabledFlow().collect(CrashlyticsToggle)
    }
  }
}
