/*
 * Creates ChatPreview_FTS, an external-content FTS4 table over ChatPreview titles, then passes the
 * connection to ftsHelper.o; the base receives 147 and 148.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import io.sentry.config.b_2

class ChatPreviewFtsMigration : v7.b_2(147, 148) {
    val ftsHelper = b_2(27)

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        h_2.h(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `ChatPreview_FTS` USING FTS4(`title` TEXT NOT NULL, tokenize=unicode61, content=`ChatPreview`)")
        ftsHelper.o(connection)
    }
}
