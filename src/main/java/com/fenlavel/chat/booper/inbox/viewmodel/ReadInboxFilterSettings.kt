/*
 * Builds bridge space filter settings from stored preferences, reading each one through the
 * supplied getter.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.inbox.BridgeSpaceFilterSettings

internal fun readInboxFilterSettings(preferenceGetter: (BeeperPreference<*>) -> Any?) = BridgeSpaceFilterSettings.from(preferenceGetter)
