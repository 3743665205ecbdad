/*
 * Declares the settings view-model contract: four read-only state flows, plus actions for
 * resetting, suspendable account refresh and settings sync, cache clearing and opening settings
 * pages from a Context.
 */
package com.fenlavel.chat.booper.settings

import android.content.Context
import app.ipc.model.SdkState
import app.session2.BooperSession as ChatSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface SettingsViewModel2 {
  /**
   * Each default getter builds a new flow on every read, so without an override the value stays
   * fixed at its empty or null start.
   */
  val subtitle: StateFlow<String>
    get() = MutableStateFlow("")

  val selectedProfile: StateFlow<SdkState?>
    get() = MutableStateFlow(null)

  val currentAccount: StateFlow<ChatSession?>
    get() = MutableStateFlow(null)

  val searchQuery: StateFlow<String>
    get() = MutableStateFlow("")

  fun reset()

  fun isLoggedIn(): Boolean

  suspend fun refreshAccounts()

  suspend fun syncSettings()

  fun onSettingsChanged()

  fun clearCache()

  fun openNotificationSettings(context: Context)

  fun openAccountSettings(context: Context)

  fun openThemeSettings(context: Context)

  fun openPrivacySettings(context: Context)

  fun openAboutSettings(context: Context)
}
