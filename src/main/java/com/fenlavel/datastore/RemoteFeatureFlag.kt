/*
 * Base for integer feature flags that are hidden from users, have no DataStore key and keep fixed
 * defaults for their enablement, value and release-channel fields. parse accepts an Int or null
 * and rejects other types.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.chat.booper.json.UserReleaseChannel
import qs.Logger

abstract class RemoteFeatureFlag(override val defaultValue: Int) : BeeperPreference<Int>, PrefSelector<Int> {
    override val category = BeeperPreferenceCategory.HIDDEN
    override val kind: BeeperPreferenceKind = BeeperPreferenceKind.FEATURE_FLAG
    /**
     * Uses the runtime class name, so each concrete subclass gets its own key.
     */
    override val sKey: String get() = this::class.java.name
    override val key: Preferences.Key<Int>? = null
    override val info: PrefInfo get() = NoPrefInfo
    override val channel: UserReleaseChannel = UserReleaseChannel.PRODUCTION
    override val disabledValue: Int? get() = null
    override val forcedValueForNonDevs: Int? get() = null
    override val requiresAppRestartOnToggle: Boolean get() = false
    val isEnabled: Boolean = false
    override val dependencies: List<PrefDependency> = emptyList()
    val lastValue: Any? = null
    val value: Int? = defaultValue
    /**
     * A null value gives the string "null".
     */
    override fun stringify(v: Int?): String { return v.toString() }
    override fun parse(value: Any?): Int? {
        // The nullable check lets null through unchanged, while any other type, such as the String
        // "1", is logged and gives null.
        if (value !is Int?) {
            Logger.tag("BeeperRemoteFeatureFlag")
            Logger.e("Parse int failed of $sKey for ${value?.javaClass?.simpleName}")
            return null
        }
        return value
    }
}
