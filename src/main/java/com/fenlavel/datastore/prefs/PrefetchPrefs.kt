package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BooperPrefKeys

/**
 * The preferences BooperDataStore.prefetch reads into its cache, so that getPref answers them
 * without suspending: those the app reads through getPref.
 */
object PrefetchPrefs {
    val all: List<BeeperPreference<*>>
        get() = listOf(
            DebugPrefs.preferWorkerless, DebugPrefs.disableKeepAlive, DebugPrefs.perfTestInventLookups,
            LabsPrefs.appLock, LabsPrefs.alwaysShowRateBeeper, LabsPrefs.lagSync, LabsPrefs.contactRenaming,
            AppPrefs.readOnArchive, AppPrefs.dataSavingMode, AppearancePrefs.appColorTheme, AppPrefs.muteSounds, AppPrefs.autoArchiveSettings,
            InternalPrefs.currentSubscriptionPlanId, InternalPrefs.ignoredNightlyUpdateVersion, BooperPrefKeys.SORT_CONTACTS,
            InternalPrefs.appRunningSentinel,
        )
}
