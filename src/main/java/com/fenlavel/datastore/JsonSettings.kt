package com.fenlavel.datastore

import app.json.Serializers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * String settings that hold a JSON value, read and written as [T]: an unset (blank) value, or one
 * that isn't [T]'s JSON, reads as null.
 */
inline fun <reified T> decodeJsonSetting(json: String?): T? =
    json?.takeIf { it.isNotBlank() }?.let { runCatching { Serializers.primarySerializer.decodeFromString<T>(it) }.getOrNull() }

inline fun <reified T> BooperDataStore.getJsonSetting(pref: BeeperPreference<String>, scope: PreferenceScope): T? =
    decodeJsonSetting<T>(getPref(pref, scope))

inline fun <reified T> BooperDataStore.getJsonSettingFlow(pref: BeeperPreference<String>, scope: PreferenceScope): Flow<T?> =
    observe(pref, scope).map { decodeJsonSetting<T>(it) }

suspend inline fun <reified T> BooperDataStore.setJsonSetting(pref: BeeperPreference<String>, value: T, scope: PreferenceScope) =
    writePref(pref, Serializers.primarySerializer.encodeToString(value), scope)
