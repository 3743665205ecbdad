/*
 * A snapshot of two boolean preferences, both read through the same caller-supplied reader
 * function, so the pair comes from one source.
 */
package com.fenlavel.inbox

import com.fenlavel.datastore.getPrefValue
import com.fenlavel.datastore.prefs.AppPrefs

data class BridgeSpaceFilterSettings(
    val waCommunitiesAsSpaces: Boolean,
    val tgTopicsAsSpaces: Boolean,
) {
    companion object {
        /**
         * prefReader is handed to getPrefValue for each preference, so the caller decides how a
         * key turns into a stored value.
         */
        fun readFromPrefs(prefReader: (Any) -> Any?): BridgeSpaceFilterSettings {
            return BridgeSpaceFilterSettings(
                waCommunitiesAsSpaces = AppPrefs.waCommunitiesAsSpaces.getPrefValue(prefReader),
                tgTopicsAsSpaces = AppPrefs.tgTopicsAsSpaces.getPrefValue(prefReader),
            )
        }
    }
}
