package com.fenlavel.datastore.prefs

import app.inbox.model.InboxSpacesOrderData
import app.json.Serializers
import com.fenlavel.datastore.BeeperStringPref
import kotlinx.serialization.builtins.nullable
import qs.Logger2

/** The inbox's stored settings under the names the inbox reads them by. */
object InboxPrefs {
    /** The space bar's order and overflow, stored as JSON (the internal INBOX_V4_SPACES_ORDER pref). */
    val inboxV4SpacesOrder: BeeperStringPref = InternalPrefs.inboxSpacesOrder
}

/**
 * The stored space order: an empty value is none, and stored JSON that fails to decode is logged
 * and read as none.
 */
fun BeeperStringPref.decode(rawJson: String?): InboxSpacesOrderData? = try {
    if (!rawJson.isNullOrEmpty()) {
        Serializers.primarySerializer.decodeFromString(InboxSpacesOrderData.serializer().nullable, rawJson)
    } else {
        null
    }
} catch (e: Exception) {
    Logger2.e(e, "Failed to deserialize pref $sKey")
    null
}
