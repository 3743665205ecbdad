/*
 * Base for boolean flags whose values come from a FeatureFlagsRepository through each subclass's
 * select, not from local storage; it fixes shared metadata (no key, hidden category, production
 * channel, feature-flag kind) and validates raw values in parse.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.chat.booper.json.UserReleaseChannel
import logging.Logger2

sealed class BeeperRemoteFeatureFlag(override val defaultValue: Boolean = false) : BeeperPreference<Boolean>, PrefSelector<Boolean> {
    // Remote flags are not persisted locally, so there is no datastore key.
    override val key: Preferences.Key<Boolean>?
        get() = null
    /**
     * Uses the runtime class name, so each subclass object gets a distinct string key.
     */
    override val sKey: String get() = javaClass.name
    override val channel = UserReleaseChannel.PRODUCTION
    override val disabledValue: Boolean? get() = null
    override val forcedValueForNonDevs: Boolean? get() = null
    override val requiresAppRestartOnToggle: Boolean get() = false

    override val category = BeeperPreferenceCategory.HIDDEN
    override val kind = BeeperPreferenceKind.FEATURE_FLAG
    override fun stringify(value: Boolean?): String {
        return value.toString()
    }

    fun getValue(): Boolean? {
        return defaultValue
    }

    override val info: PrefInfo
        get() = NoPrefInfo

    override val dependencies = emptyList<PrefDependency>()

    override fun parse(value: Any?): Boolean? {
        // Null passes through unchanged; a non-Boolean such as an Int 1 is logged with its class
        // name and turned into null rather than cast.
        if (value != null && value !is Boolean) {
            Logger2.tag("BeeperRemoteFeatureFlag")
            Logger2.error(
                "Parse boolean failed of " + sKey + " for " + value.javaClass.simpleName
            )
            return null
        }
        return value
    }

    fun isEnabled(): Boolean {
        return false
    }

    fun lastValue(): Boolean? {
        return null
    }
}
