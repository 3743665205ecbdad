package com.fenlavel.chat.booper.core.config

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.Environment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class AppConfiguration(
  private val scope: CoroutineScope,
  private val dataStore: BooperDataStore,
) {

  private val environment =
    dataStore
      .preferencesStore(dataStore.context)
      .data
      .map { it.environment }
      // Collected eagerly in the given scope; the value stays null until the preference has been read.
      .stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = null,
      )

  /**
   * Get the current environment.
   *
   * When the backing StateFlow is non null (i.e. it has already read the preference) then this will
   * return immediately.
   *
   * If the value is null then it blocks the calling thread until the value has been read from the
   * data store.
   */
  fun activeEnvironment(): Environment {

    val current = environment.value

    return if (current != null) {
      // Reading the StateFlow value never suspends. It is null only until the eager collector has
      // read the preference for the first time.
      Timber.tag("AppConfiguration").d("Current environment: $current")
      current
    } else {
      // Block until the data store has been read
      runBlocking {
        // Reads the store directly instead of waiting on the StateFlow, so it does not depend on
        // the collector having run yet. It blocks the calling thread until the first value
        // arrives.
        val environment = dataStore.preferencesStore(dataStore.context).data.map { it.environment }.first()
        Timber.tag("AppConfiguration").i("Blocking load environment from data store: $environment")
        environment
      }
    }
  }
}

/** The saved environment; PROD when none is saved, as the data store's environment reader has it. */
private val Preferences.environment: Environment
  get() = this[BooperDataStore.environment]?.let { Environment.valueOf(it) } ?: Environment.PROD
