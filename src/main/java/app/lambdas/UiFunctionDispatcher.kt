/*
 * Selects one of several single-argument function bodies by an integer kind, in the same way as
 * DispatchFunction but with a different set of bodies. Each invoke casts the argument and runs one
 * body. The bodies cover SQLite reads that build entity lists or counts, a night-mode check on
 * Resources, fixed results for sheet, search and offset callbacks, and text masking. The
 * file-level opt-in is needed because SheetValue is an experimental Material 3 type.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.lambdas

import android.content.res.Resources

import androidx.compose.material3.SheetValue

import com.fenlavel.conversation.ui.components.content.SpannedWrapper
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.fenlavel.inbox.model.RemoteUser
import com.google.android.gms.internal.mlkit_vision_label.db_2


import androidx.sqlite.SQLiteConnection

/** Shared function object: [kind] selects which lambda body [invoke] runs. */
class UiFunctionDispatcher(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to its own type, so a mismatched argument throws ClassCastException.
     * Kinds outside 0..28 are library lambdas (UiFunctionDispatcherLibrary.kt).
     */
    override fun invoke(arg: Any?): Any? {
        // Only kinds 0, 1, 5, 10, 12, 14, 15, 16 and 18 to 21 have bodies. Every other kind,
        // including the gaps between them, reaches else and throws.
        return when (kind) {
            0 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM MessageRequestsLastViewedAt")
                try {
                    // Both column indices are found once before stepping and then reused for every
                    // row, so the loop does not depend on the column order of SELECT *.
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val lastViewedAtIndex = db_2.G(statement, "lastViewedAtMs")
                    val list = ArrayList<MessageRequestsLastViewedAtEntity>()
                    while (statement.step()) {
                        val accountId = statement.getText(accountIdIndex)
                        val lastViewedAtMs = statement.getLong(lastViewedAtIndex)
                        // Each row becomes one entity. An empty table yields an empty list.
                        list.add(MessageRequestsLastViewedAtEntity(accountId, lastViewedAtMs))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val resources = arg as Resources
                // Night mode bits of uiMode.
                (resources.configuration.uiMode and 0x30) == 32
            }
            5 -> {
                arg as Float
                Unit
            }
            10 -> {
                arg as SheetValue
                // Returns true for every SheetValue passed.
                true
            }
            // BridgeManagementRow's default switch callback: nothing happens.
            12 -> {
                arg as Boolean
                Unit
            }
            14 -> {
                arg as RemoteUser
                "remote_user_search"
            }
            // Truncating integer division, so 9 gives 2 and 3 gives 0.
            15 -> (arg as Int) / 4
            16 -> {
                arg as Float
                val zero = 0.0f
                // Both parts of the pair are 0.0f, whatever Float is passed.
                Pair(zero, zero)
            }
            18 -> {
                arg as SpannedWrapper
                Unit
            }
            19 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM DisabledNotificationsForAccount")
                try {
                    val bridgeKeyIndex = db_2.G(statement, "bridgeKey")
                    val accountIdIndex = db_2.G(statement, "accountId")
                    val list = ArrayList<DisabledNotificationsForAccount>()
                    while (statement.step()) {
                        val bridgeKey = statement.getText(bridgeKeyIndex)
                        val accountId = statement.getText(accountIdIndex)
                        // The row values are passed in the order bridgeKey, then accountId.
                        list.add(DisabledNotificationsForAccount(bridgeKey, accountId))
                    }
                    list
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val connection = arg as SQLiteConnection
                val statement = connection.prepare("select count(*) cnt from Messages")
                try {
                    // Yields the count as a Long, or null when no row or a NULL value is returned.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val match = arg as MatchResult
                "\u2588".repeat(match.value.length)
            }
            else -> throw IllegalArgumentException("UiFunctionDispatcher: kind $kind is a library lambda (UiFunctionDispatcherLibrary.kt)")
        }
    }
}
