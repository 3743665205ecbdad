/*
 * Creates the SpaceLabel and SpaceLabelChildAccount tables when moving from version 254 to 255,
 * then runs the step held in extraStep on the same connection.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import io.sentry.config.b_2
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

class SpaceLabelMigration : Migration(254, 255) {
  /**
   * Built once per migration instance with the argument 26, and the same object is used on every
   * call.
   */
  val extraStep = b_2(26)

  final override fun migrate(connection: SQLiteConnection) {
    h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SpaceLabel` (`roomId` TEXT NOT NULL, `labelIconId` TEXT, `labelColorIndex` INTEGER, `isMuted` INTEGER NOT NULL, `inboxVisibility` TEXT, `labelV1Id` TEXT, PRIMARY KEY(`roomId`))")
    h_2.h(connection, "CREATE TABLE IF NOT EXISTS `SpaceLabelChildAccount` (`parentRoomId` TEXT NOT NULL, `childAccountId` TEXT NOT NULL, PRIMARY KEY(`parentRoomId`, `childAccountId`))")
    // follow-up work once the new tables exist
    extraStep.o(connection)
  }

}
