/*
 * Resets bridge-related state by deleting stored message batch tokens and clearing two
 * global-scope preferences, the labels migration acknowledgement timestamp and the first-nudge
 * flag.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs

private suspend fun resetBridgeStates(bridgeStateDao: BridgeAccountDao, dataStore: BooperDataStore) {
    bridgeStateDao.deleteMessageBatchTokens()
    dataStore.remove(InternalPrefs.labelsV2MigrationAcknowledgedTimestamp, PreferenceScope.GlobalScope)
    dataStore.remove(InternalPrefs.hasSeenFirstNudge, PreferenceScope.GlobalScope)
}
