/*
 * Runs four schema changes through the SupportSQLiteDatabase overload a, timing each with
 * System.currentTimeMillis and sending the elapsed milliseconds to qs.a_2.a under the tag
 * TimelineIdMigration. The order matters: the index needs the timelineId column to exist first.
 */
package app.database.migrations

import androidx.sqlite.db.x

class TimelineIdMigration(startVersion: Int, endVersion: Int) : v7.b_2(startVersion, endVersion) {
    // Each step logs how long it took
    override fun a(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        var start = System.currentTimeMillis()
        // NOT NULL DEFAULT '' lets every existing message take an empty timelineId instead of
        // rejecting the new column.
        db.x("ALTER TABLE Messages ADD COLUMN timelineId TEXT NOT NULL DEFAULT ''")
        val logger = qs.a_2.a
        logger.m("TimelineIdMigration").f("ALTER TABLE for timelineId took ${System.currentTimeMillis() - start} ms")

        start = System.currentTimeMillis()
        db.x("ALTER TABLE Messages ADD COLUMN messageSource TEXT DEFAULT NULL")
        logger.m("TimelineIdMigration").f("ALTER TABLE for messageSource took ${System.currentTimeMillis() - start} ms")

        start = System.currentTimeMillis()
        // With roomId first, the index serves lookups by roomId alone as well as by roomId and
        // timelineId together.
        db.x("create index if not exists `index_Messages_roomId_timelineId` on `Messages` (`roomId`, `timelineId`)")
        logger.m("TimelineIdMigration").f("CREATE INDEX for roomId_timelineId took ${System.currentTimeMillis() - start} ms")

        start = System.currentTimeMillis()
        // One token per room, timeline and direction; rows go when their Rooms row is deleted,
        // provided SQLite foreign keys are enabled.
        db.x("CREATE TABLE IF NOT EXISTS MessageBatchToken (`roomId` TEXT NOT NULL, `timelineId` TEXT NOT NULL, `direction` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`roomId`, `timelineId`, `direction`), FOREIGN KEY(`roomId`) REFERENCES `Rooms`(`roomId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
        logger.m("TimelineIdMigration").f("CREATE TABLE for MessageBatchToken took ${System.currentTimeMillis() - start} ms")
    }
}
