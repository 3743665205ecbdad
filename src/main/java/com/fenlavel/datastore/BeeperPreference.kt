/*
 * Defines the contract for a typed preference: its optional storage key, default, disabled and
 * non-developer forced values, parsing from untyped input, and release-channel, category and kind
 * metadata.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.chat.booper.json.UserReleaseChannel

interface BeeperPreference<T> : PreferenceItem {
    val sKey: String
    val info: PrefInfo
    val key: Preferences.Key<T>?
    val defaultValue: T
    val disabledValue: T?
    val forcedValueForNonDevs: T?
    fun parse(value: Any?): T?
    fun stringify(value: T?): String {
        // By default this is plain toString, so a null value becomes the text "null".
        return value.toString()
    }

    fun keysForScope(scope: PreferenceScope): List<Preferences.Key<T>> {
        // The default ignores the scope and gives one key, or an empty list when key is null.
        return listOfNotNull(key)
    }

    override val preferenceKey: PrefInfo get() = info
    val channel: UserReleaseChannel
    val requiresAppRestartOnToggle: Boolean
    val category: BeeperPreferenceCategory
    val kind: BeeperPreferenceKind
}
