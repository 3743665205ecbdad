package com.fenlavel.datastore.prefs

import androidx.annotation.StringRes
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.ResourcePreferenceInfo

/**
 * Prefs are registered here only as a side effect of the create functions. Only prefs already
 * built through them are known.
 */
object PrefRegistry {
    val regularPrefs = mutableSetOf<BeeperPreference<*>>()
    private val flaggedPrefs = mutableSetOf<BeeperPreference<*>>()

    fun createBoolPref(
        key: String,
        @StringRes title: Int,
        @StringRes description: Int?,
        default: Boolean,
        disabledValue: Boolean? = null,
        titleForAnalytics: String? = null,
        dependencies: List<BeeperPreference<out Any?>>,
        category: BeeperPreferenceCategory,
        kind: BeeperPreferenceKind,
        channel: UserReleaseChannel,
        isInternal: Boolean,
        useFlag: Boolean,
    ): BeeperBoolPref {
        val resourceInfo = ResourcePreferenceInfo(title, description)
        val pref = BeeperBoolPref(
            key = key,
            info = resourceInfo,
            default = default,
            disabledStateValue = disabledValue,
            titleForAnalytics = titleForAnalytics,
            dependencies = dependencies,
            supportedScopes = null,
            category = category,
            type = kind,
            releaseChannel = channel,
            internal = isInternal,
            useFlag = useFlag,
        )

        // Flagged prefs go to the private set, so listPrefs with includeFlagged false never
        // returns them.
        if (useFlag) {
            flaggedPrefs += pref
        } else {
            regularPrefs += pref
        }

        return pref
    }

    fun createStringPref(
        key: String,
        info: ResourcePreferenceInfo,
        defaultValue: String,
        disabledValue: String? = null,
        dependencies: List<BeeperPreference<out Any?>>,
        category: BeeperPreferenceCategory,
        kind: BeeperPreferenceKind,
        channel: UserReleaseChannel,
    ): BeeperStringPref {
        // String prefs are always flagged. They never reach regularPrefs and are never listed
        // unless includeFlagged is true.
        val pref = BeeperStringPref(
            key = key,
            info = info,
            default = defaultValue,
            disabledStateValue = disabledValue,
            dependencies = dependencies,
            category = category,
            type = kind,
            releaseChannel = channel,
            useFlag = true,
        )
        flaggedPrefs += pref
        return pref
    }

    /**
     * With includeFlagged, the list is built from the four groups' fixed lists, not from the
     * registry sets. AppPrefs and DebugPrefs are wrapped as Plain, while the other two groups
     * already hold entries. The set union drops entries that are equal under data class equality.
     */
    fun listPrefs(
        includeFlagged: Boolean,
        category: BeeperPreferenceCategory?,
    ): List<PrefEntry> = if (includeFlagged) {
        (
            AppPrefs.allPrefs.map { PrefEntry.Plain(it) }.toSet() +
                AppearancePrefs.allPrefs +
                LabsPrefs.allPrefs +
                DebugPrefs.allPrefs.map { PrefEntry.Plain(it) }.toSet()
            )
            .filter { category == null || it.category == category }
            .toList()
    } else {
        // mutableSetOf keeps insertion order, so regular prefs are listed in the order they were
        // created.
        regularPrefs
            .filter { category == null || it.category == category }
            .map { PrefEntry.Plain(it) }
    }
}
