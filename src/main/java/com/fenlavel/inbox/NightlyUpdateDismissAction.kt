/*
 * Logs the version code of an available nightly update, then writes it as the ignored nightly
 * version in global preference scope.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.updates.NightliesUpdateManager
import qs.Logger2

class NightlyUpdateDismissAction(
    private val popoverKind: PopoverKind,
    private val popovers: Popovers,
) {
    suspend fun run() {
        // Expects a nightly update popover; for any update state other than Available, nothing is
        // logged or written.
        val update = (popoverKind as PopoverKind.NightlyUpdatePopover).update as? NightliesUpdateManager.UpdateState.Available ?: return
        val versionCode = update.versionCode
        Logger2.tag("Popovers")
        Logger2.log("Ignoring nightly update for version: $versionCode")
        popovers.dataStore().writePref(InternalPrefs.ignoredNightlyUpdateVersion, versionCode, PreferenceScope.GlobalScope)
    }
}
