/*
 * Binds a DisabledNotificationsForAccount into an INSERT OR REPLACE, so saving a bridgeKey and
 * accountId pair that already exists replaces that row instead of failing.
 */
package com.fenlavel.database.persistent.notification

import androidx.sqlite.db.e0
import androidx.sqlite.e0

@Suppress("UNCHECKED_CAST")
internal class DisabledNotificationInsertAdapter : a9.a_2<DisabledNotificationsForAccount>()
    {
    override fun p(): String =
        "INSERT OR REPLACE INTO `DisabledNotificationsForAccount` (`bridgeKey`,`accountId`) VALUES (?,?)"

    /**
     * Index 1 is bridgeKey and index 2 accountId, the column order in p().
     */
    override fun l(statement: androidx.sqlite.SQLiteStatement,
        entity: DisabledNotificationsForAccount) {
        statement.e0(1, entity.bridgeKey)
        statement.e0(2, entity.accountId)
    }
}
