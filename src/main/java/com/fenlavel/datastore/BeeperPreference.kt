package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.chat.booper.json.UserReleaseChannel

interface BeeperPreference<T : Any> : PreferenceItem {
    val key: Preferences.Key<T>
    val defaultValue: T
    fun parse(value: Any?): T?
    fun stringify(value: T): String {
        return value.toString()
    }

    /**
     * By default the scope is ignored and only the single key is returned; implementations may
     * override.
     */
    fun keysIn(scope: PreferenceScope): List<Preferences.Key<T>> {
        return listOf(key)
    }

    val isEnabled: Boolean
    val lastValue: T?
    val value: T?
    val releaseChannel: UserReleaseChannel?
    val title: String?
    val category: BeeperPreferenceCategory?
    val kind: BeeperPreferenceKind
}
