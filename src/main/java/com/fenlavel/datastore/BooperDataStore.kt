package com.fenlavel.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fenlavel.emoji.EmojiSkinTone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class BooperDataStore(private val context: Context) {
  val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.fenlavel.PREFERENCE_FILE_KEY",
  )

  companion object {
    // Static keys
    @JvmField
    val onboardingDoneTimestamp = longPreferencesKey("onboarding_done_timestamp")

    @JvmField
    val onboardingDoneFallbackTimestamp = longPreferencesKey("onboarding_done_fallback_timestamp")

    @JvmField
    val selectedSkinTone = intPreferencesKey("emojipicker:selected_skin_tone")
  }

  /**
   * Reads a single snapshot and does not follow later writes.
   */
  suspend fun getOnboardingFinishedTimestamp(): Long? {
    val includeFallback = false
    val preferences = context.appDataStore.data.first()
    // The fallback timestamp is only consulted when the fallback is requested.
    return preferences[onboardingDoneTimestamp]
      ?: if (includeFallback) preferences[onboardingDoneFallbackTimestamp] else null
  }

  fun getSelectedSkinTone(): Flow<EmojiSkinTone> {
    val upstream = context.appDataStore.data
    // Each collector starts its own collection of the data flow.
    return object : Flow<EmojiSkinTone> {
      override suspend fun collect(collector: FlowCollector<EmojiSkinTone>) {
        upstream.collect(SelectedSkinToneCollector(collector))
      }
    }
  }

  fun getSocialPostCollapseEnabled(key: Preferences.Key<Boolean>): Flow<Boolean> {
    val upstream = context.appDataStore.data
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SocialPostCollapseCollector(collector, key))
      }
    }
  }

  fun hasScopedSettingOverridesFlow(
    vararg prefixes: String,
  ): Flow<Boolean> {
    val upstream = context.appDataStore.data
    val store = this
    // With no prefixes, any() is false for every key, so the flow only ever emits false.
    val prefixList = prefixes.toCollection(ArrayList())
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScopedSettingOverridesCollector(collector, store, prefixList))
      }
    }
  }

  fun hasValueForExactScopeFlow(key: Preferences.Key<*>): Flow<Boolean> {
    val upstream = context.appDataStore.data
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExactScopeCollector(collector, key))
      }
    }
  }

  // Keys whose name starts with any of the given prefixes.
  private fun filterKeysByPrefixes(
    preferences: Preferences,
    prefixes: ArrayList<String>,
  ): List<Preferences.Key<*>> =
    preferences.asMap().keys.filter { key -> prefixes.any { key.name.startsWith(it) } }

  /**
   * Nested inside BooperDataStore so it can call the private filterKeysByPrefixes through the
   * store reference.
   */
  private class ScopedSettingOverridesCollector(
    private val downstream: FlowCollector<Boolean>,
    private val store: BooperDataStore,
    private val prefixes: ArrayList<String>,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // Emits once per stored snapshot, so the same result repeats when unrelated keys change.
      downstream.emit(store.filterKeysByPrefixes(value, prefixes).isNotEmpty())
    }
  }
}

private class SelectedSkinToneCollector(
  private val downstream: FlowCollector<EmojiSkinTone>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    downstream.emit(
      EmojiSkinTone.entries.getOrElse(value[BooperDataStore.selectedSkinTone] ?: 0) { EmojiSkinTone.NONE },
    )
  }
}

private class SocialPostCollapseCollector(
  private val downstream: FlowCollector<Boolean>,
  private val key: Preferences.Key<Boolean>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // An unset key counts as not collapsed.
    downstream.emit(value[key] ?: false)
  }
}

private class ExactScopeCollector(
  private val downstream: FlowCollector<Boolean>,
  private val key: Preferences.Key<*>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // Presence only: a key that was written counts as true even if its value equals the default.
    downstream.emit(value.asMap().containsKey(key))
  }
}
