/*
 * Reads, writes, resets and observes preferences per scope, with both suspend and flow forms of
 * reading. readFirstPref takes the first emission of openPrefFlow and casts it to the preference's
 * type. The companion's extensions fix the scope to GlobalScope so callers can leave it out.
 * getRawPersistedSetting2 reads an app preference's stored entry straight from the data store's
 * user preference data.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.util.ManyZipFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first

sealed interface PrefRepository {
    /**
     * Update a setting's value synchronously (i.e. a suspend call) in the local storage.
     * */
    suspend fun <T> writePref(pref: BeeperPreference<T>, value: T, scope: PreferenceScope)

    fun openPrefFlow(pref: BeeperPreference<*>, scope: PreferenceScope): ManyZipFlow

    suspend fun resetPref(pref: BeeperPreference<*>, scope: PreferenceScope): Any?
    fun <T> getPref(pref: BeeperPreference<T>, scope: PreferenceScope): T

    /** The preference's value in the scope as it changes (the store's typed flow). */
    fun <T> settingFlow(pref: BeeperPreference<T>, scope: PreferenceScope): Flow<T>

    /**
     * The cast is unchecked, so a wrongly typed first emission only fails where the caller uses
     * the value as T.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> readFirstPref(pref: BeeperPreference<T>, scope: PreferenceScope): T =
        openPrefFlow(pref, scope).first() as T

    companion object {
        suspend fun <T> PrefRepository.setPref(pref: BeeperPreference<T>, value: T) =
            writePref(pref, value, PreferenceScope.GlobalScope)

        fun PrefRepository.observePref(pref: BeeperPreference<*>): Flow<*> {
            val prefFlow = openPrefFlow(pref, PreferenceScope.GlobalScope)
            return prefFlow
        }

        /**
         * Returns Any? rather than T, so callers must cast the result themselves.
         */
        suspend fun <T> PrefRepository.getPrefOnce(
            pref: BeeperPreference<T>
        ): Any? = readFirstPref(pref, PreferenceScope.GlobalScope)

        fun <T> PrefRepository.getPrefNow(pref: BeeperPreference<T>): T =
            getPref(pref, PreferenceScope.GlobalScope)

        suspend fun BooperDataStore.getRawPersistedSetting2(pref: BeeperBoolPref): Any? {
            val scope = PreferenceScope.GlobalScope
            // The kind decides the result: app preferences give the stored entry, which may be
            // null; SDK and feature-flag kinds throw AssertionError; hardcoded ones give the
            // default value.
            return when (pref.kind) {
                BeeperPreferenceKind.APP_PREFERENCE ->
                    userPrefsData
                        .map {
                            // The global scope's key is the pref's own key.
                            it[pref.keysForScope(scope).first()]
                        }
                        .first()
                BeeperPreferenceKind.SDK_PREFERENCE,
                BeeperPreferenceKind.FEATURE_FLAG -> {
                    throw AssertionError("getRawPersistedSetting() is not supported (yet?) for settings of kind ${pref.kind} such as ${pref.sKey}")
                }
                BeeperPreferenceKind.HARDCODED -> pref.defaultValue
            }
        }
    }
}
