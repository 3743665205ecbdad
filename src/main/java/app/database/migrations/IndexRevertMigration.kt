/*
 * Drops two Messages indexes if they exist and recreates index_Messages_threadId, calling m and a
 * on a_2.a before and after. The IF EXISTS and IF NOT EXISTS guards let it run again without
 * errors from these statements.
 */
package app.database.migrations

import qs.a_2
import androidx.sqlite.db.x

class IndexRevertMigration(
    from: Int,
    to: Int
) : v7.b_2(from, to) {
    override fun a(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        val log = a_2.a
        log.m("IndexRevertMigration")
        log.a("Reverting index changes for Alpha & Internal users convenience")
        db.x("drop index if exists `index_Messages_replyThreadRootId`")
        db.x("drop index if exists `index_Messages_roomdId_threadId`")
        db.x("create index if not exists `index_Messages_threadId` on `Messages` (`threadId`)")
        log.m("IndexRevertMigration")
        log.a("Index revert complete!")
    }
}
