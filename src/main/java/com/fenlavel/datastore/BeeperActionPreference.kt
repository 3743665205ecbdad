/*
 * Describes a preference entry that carries no stored value: its type is Unit, it has no DataStore
 * key and no scoped keys, and its kind is HARDCODED.
 */
package com.fenlavel.datastore

import androidx.compose.runtime.Immutable
import androidx.datastore.preferences.core.Preferences
import com.fenlavel.chat.booper.json.UserReleaseChannel
import kotlinx.parcelize.Parcelize
import logging.Logger

@Parcelize
@Immutable
@Suppress("LongParameterList")
data class BeeperActionPreference(
    override val sKey: String,
    override val info: PrefInfo,
    val titleForAnalytics: String?,
    override val dependencies: List<PrefDependency>,
    override val category: BeeperPreferenceCategory,
    override val channel: UserReleaseChannel,
    override val requiresAppRestartOnToggle: Boolean,
    val isInternal: Boolean,
) : BeeperPreference<Unit> {

    override val defaultValue: Unit = Unit

    override fun parse(value: Any?): Unit? {
        // parse accepts only null or Unit; any other value is logged with the key and the value's
        // class name, and yields null.
        if (value != null && value !is Unit) {
            Logger.tag("BeeperPref")
            Logger.e("Parse Unit failed of $sKey for ${value.javaClass.simpleName}")
            return null
        }
        return value
    }

    override fun keysForScope(scope: PreferenceScope): List<Preferences.Key<Unit>> = emptyList()

    /**
     * Kotlin's toString on a nullable receiver gives "kotlin.Unit" for Unit and "null" for null.
     */
    override fun stringify(value: Unit?) = value.toString()

    override val key: Preferences.Key<Unit>? get() = null

    val value: Unit = defaultValue
    val lastValue: Unit? = null
    override val disabledValue: Unit? get() = null
    override val forcedValueForNonDevs: Unit? get() = null
    override val kind: BeeperPreferenceKind = BeeperPreferenceKind.HARDCODED
}
