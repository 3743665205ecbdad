/*
 * Creates boolean and string preferences, records each one in one of two sets, and lists
 * preferences as PrefEntry values on request. createBoolPref picks the set by isDebugOnly, while
 * createStringPref always uses the private flaggedPrefs set. listPrefs either merges the allPrefs
 * lists of AppPrefs, AppearancePrefs, LabsPrefs and DebugPrefs, or returns regularPrefs; in both
 * cases the result is filtered by an optional category.
 */
package com.fenlavel.datastore.prefs

import androidx.annotation.StringRes
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.datastore.BeeperBoolPref
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BeeperPreferenceCategory
import com.fenlavel.datastore.BeeperPreferenceKind
import com.fenlavel.datastore.BeeperStringPref
import com.fenlavel.datastore.ResourcePreferenceInfo
import com.fenlavel.datastore.PrefDependency
import com.fenlavel.datastore.PrefInfo

object PrefRegistry {
    /**
     * Filled as a side effect of createBoolPref, so it holds only prefs whose creation call has
     * already run.
     */
    val regularPrefs = mutableSetOf<BeeperPreference<*>>()
    private val flaggedPrefs = mutableSetOf<BeeperPreference<*>>()

    fun createBoolPref(
        name: String,
        @StringRes titleRes: Int,
        @StringRes summaryRes: Int?,
        defaultValue: Boolean,
        disabledValue: Boolean? = null,
        titleForAnalytics: String? = null,
        dependencies: List<PrefDependency>,
        category: BeeperPreferenceCategory,
        kind: BeeperPreferenceKind,
        availableToChannel: UserReleaseChannel,
        isDebugOnly: Boolean,
        sessionProperty: Boolean,
    ): BeeperBoolPref {
        val resourceInfo = ResourcePreferenceInfo(titleRes, summaryRes)
        val pref = BeeperBoolPref(
            sKey = name,
            info = resourceInfo,
            defaultValue = defaultValue,
            disabledValue = disabledValue,
            titleForAnalytics = titleForAnalytics,
            dependencies = dependencies,
            forcedValueForNonDevs = null,
            category = category,
            kind = kind,
            channel = availableToChannel,
            requiresAppRestartOnToggle = sessionProperty,
            isInternal = isDebugOnly,
        )

        // isDebugOnly becomes the pref's isInternal flag and also decides the set, so internal
        // bool prefs never reach regularPrefs.
        if (isDebugOnly) {
            flaggedPrefs += pref
        } else {
            regularPrefs += pref
        }

        return pref
    }

    fun createStringPref(
        name: String,
        displayInfo: PrefInfo,
        defaultValue: String,
        disabledValue: String? = null,
        titleForAnalytics: String? = null,
        dependencies: List<PrefDependency>,
        category: BeeperPreferenceCategory,
        kind: BeeperPreferenceKind,
        availableToChannel: UserReleaseChannel,
    ): BeeperStringPref {
        val pref = BeeperStringPref(
            sKey = name,
            info = displayInfo,
            defaultValue = defaultValue,
            disabledValue = disabledValue,
            titleForAnalytics = titleForAnalytics,
            dependencies = dependencies,
            category = category,
            kind = kind,
            channel = availableToChannel,
            requiresAppRestartOnToggle = false,
            isInternal = false,
        )
        // String prefs are never added to regularPrefs here, so they do not appear through
        // listPrefs(includeFlagged = false).
        flaggedPrefs += pref
        return pref
    }

    /**
     * With includeFlagged set, the registry sets are not consulted. AppPrefs and DebugPrefs prefs
     * are wrapped as Plain, while AppearancePrefs and LabsPrefs already supply PrefEntry values,
     * which may be ScopedPref. The set union drops equal entries and keeps insertion order, so the
     * output runs App, Appearance, Labs, then Debug. A null category keeps everything.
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
        // Filters on the pref before wrapping, so every entry returned on this path is Plain.
        regularPrefs
            .filter { category == null || it.category == category }
            .map { PrefEntry.Plain(it) }
    }
}
