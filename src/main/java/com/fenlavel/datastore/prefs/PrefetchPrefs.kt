package com.fenlavel.datastore.prefs

import com.fenlavel.datastore.BeeperPreference

/**
 * The preferences BooperDataStore.prefetch reads into its cache, so that getPref answers them
 * without suspending: those the app reads through getPref.
 */
object PrefetchPrefs {
    val all: List<BeeperPreference<*>>
        get() = listOf(DebugPrefs.preferWorkerless)
}
