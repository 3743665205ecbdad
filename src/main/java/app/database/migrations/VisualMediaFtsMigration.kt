/*
 * Sets up SQLite FTS4 search tables: it adds Sender_FTS, rebuilds Messages_FTS and
 * VisualMedia_FTS, then passes the connection to ftsHelper.o, with 136 and 137 handed to the base.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2

class VisualMediaFtsMigration : v7.b_2(136, 137) {
    val ftsHelper = MiscHelpers()
    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `Sender_FTS` USING FTS4(`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, tokenize=unicode61, content=`Sender`, notindexed=`id`)")

        // This DROP has no IF EXISTS, so it fails unless Messages_FTS already exists.
        h_2.h(connection, "DROP TABLE `Messages_FTS`")
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `Messages_FTS` USING FTS4(`originalId` TEXT NOT NULL, `text_content` TEXT NOT NULL, tokenize=unicode61, content=`Messages`, notindexed=`originalId`)")
        // Messages_FTS reads its text from Messages, so docid must equal each message's rowId for
        // a match to lead back to its row.
        h_2.h(connection, "INSERT INTO `Messages_FTS` (`originalId`,`text_content`,`docid`) SELECT `originalId`,`text_content`,`rowId` FROM `Messages`")

        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `_new_VisualMedia_FTS` USING FTS4(`uri` TEXT NOT NULL, `originalId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `labels` TEXT NOT NULL, tokenize=unicode61, notindexed=`uri`, notindexed=`originalId`, notindexed=`roomId`)")
        // VisualMedia_FTS stores its own content, so rows are copied before the old table is
        // dropped; of its columns only labels is indexed.
        h_2.h(connection, "INSERT INTO `_new_VisualMedia_FTS` (`uri`,`originalId`,`roomId`,`labels`) SELECT `uri`,`originalId`,`roomId`,`labels` FROM `VisualMedia_FTS`")
        h_2.h(connection, "DROP TABLE `VisualMedia_FTS`")
        h_2.h(connection, "ALTER TABLE `_new_VisualMedia_FTS` RENAME TO `VisualMedia_FTS`")

        ftsHelper.o(connection)
    }
}
