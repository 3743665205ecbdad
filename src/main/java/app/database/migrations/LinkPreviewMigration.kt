/*
 * Adds search and filtering for messages with link previews: it creates an FTS4 table, copies in
 * the url, title and description of every non-deleted message that has a link URL, then adds a
 * hasLinkPreview flag to Messages. It also indexes that flag together with roomId or
 * senderContactId and timestamp. The statements run in order on the given SqlDatabase, with a log
 * line after each stage.
 */
package app.database.migrations

import app.room.validation.SchemaMigration
import database.SqlDatabase
import logging.Logger2

class LinkPreviewMigration(
    startVersion: Int,
    endVersion: Int,
) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: SqlDatabase) {
        val logger = Logger2.logTree
        logger.withTag("LinkPreviewMigration")
        logger.info("Beginning migration")

        // originalId and roomId are stored but marked notindexed, so only url, title and
        // description are tokenized by unicode61.
        db.execSQL(
            """
CREATE VIRTUAL TABLE IF NOT EXISTS `LinkPreview_FTS` USING FTS4(`originalId` TEXT NOT NULL, `roomId` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT, `description` TEXT, tokenize=unicode61, notindexed=`originalId`, notindexed=`roomId`)
        """.trimIndent(),
        )
        logger.withTag("LinkPreviewMigration")
        logger.info("Added FTS")

        // Fill the FTS table from the existing, non-deleted messages that carry a link
        db.execSQL(
            """
INSERT OR IGNORE INTO LinkPreview_FTS(
    originalId,
    roomId,
    url,
    title,
    description
)
SELECT
    M.originalId,
    M.roomId,
    M.text_link_url,
    M.text_link_title,
    M.text_link_description
FROM Messages AS M
WHERE M.isDeleted = 0 AND M.text_link_url IS NOT NULL
""".trimIndent(),
        )
        logger.withTag("LinkPreviewMigration")
        logger.info("Populated FTS")

        // SQLite accepts a NOT NULL column added by ALTER TABLE only with a default, so every
        // existing row starts at 0 before the next statement marks the linked ones.
        db.execSQL("ALTER TABLE Messages ADD COLUMN hasLinkPreview INTEGER NOT NULL DEFAULT 0")
        // Unlike the FTS fill, this ignores isDeleted, so a deleted message with a link still gets
        // 1.
        db.execSQL("UPDATE Messages SET hasLinkPreview = 1 WHERE text_link_url IS NOT NULL")
        logger.withTag("LinkPreviewMigration")
        logger.info("Added hasLinkUrl")

        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_hasLinkPreview_roomId_timestamp` ON `Messages` (`hasLinkPreview`, `roomId`, `timestamp`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_hasLinkPreview_senderContactId_timestamp` ON `Messages` (`hasLinkPreview`, `senderContactId`, `timestamp`)")

        logger.withTag("LinkPreviewMigration")
        logger.info("Finished migration")
    }
}
