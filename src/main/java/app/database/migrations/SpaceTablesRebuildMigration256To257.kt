/*
 * Brings the schema from 256 to 257 by rebuilding three tables in turn, each in the same four
 * steps: create a _new_ table with the extra columns, copy the old rows into it, drop the old
 * table, and rename the new one into its place. Copied rows take the new columns' defaults, so
 * isDeleted and isLocalEcho start at 0 and via starts as '[]'. Each index is created only after
 * its rename, because it must name the final table. postMigrationStep.onPostMigrate runs last,
 * once all three tables are rebuilt.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import room.Migration
import specs.MigrationStep
import androidx.sqlite.SQLiteConnection

/**
 * Rebuilds the `MatrixSpaceChild`, `SpaceLabel` and `SpaceLabelChildAccount`
 * tables to add deletion and local echo columns, then runs [postMigrationStep].
 */
class SpaceTablesRebuildMigration256To257 : Migration(256, 257) {

    override fun migrate(connection: SQLiteConnection) {

        // Rebuild MatrixSpaceChild.
        h_2.h(
            connection,
            """
            CREATE TABLE IF NOT EXISTS `_new_MatrixSpaceChild` (
                `parentRoomId` TEXT NOT NULL,
                `childRoomId` TEXT NOT NULL,
                `order` TEXT,
                `suggested` INTEGER NOT NULL,
                `via` TEXT NOT NULL DEFAULT '[]',
                `isDeleted` INTEGER NOT NULL DEFAULT 0,
                `isLocalEcho` INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(`parentRoomId`, `childRoomId`)
            )
            """.trimIndent()
        )

        // Only the four listed columns are copied, so via, isDeleted and isLocalEcho fill from
        // their defaults. A duplicate (parentRoomId, childRoomId) pair would make this insert fail
        // on the new primary key.
        h_2.h(
            connection,
            """
            INSERT INTO `_new_MatrixSpaceChild`
                (`parentRoomId`, `childRoomId`, `order`, `suggested`)
            SELECT `parentRoomId`, `childRoomId`, `order`, `suggested`
            FROM `MatrixSpaceChild`
            """.trimIndent()
        )

        // This must follow the copy. Dropping the table also removes its indexes, which is why the
        // index below is created again.
        h_2.h(connection, "DROP TABLE `MatrixSpaceChild`")

        h_2.h(connection, "ALTER TABLE `_new_MatrixSpaceChild` RENAME TO `MatrixSpaceChild`")

        h_2.h(
            connection,
            "CREATE INDEX IF NOT EXISTS " +
                "`index_MatrixSpaceChild_isLocalEcho` " +
                "ON `MatrixSpaceChild` (`isLocalEcho`)"
        )

        // Rebuild SpaceLabel
        h_2.h(
            connection,
            """
            CREATE TABLE IF NOT EXISTS `_new_SpaceLabel` (
                `roomId` TEXT NOT NULL,
                `name` TEXT,
                `labelIconId` TEXT,
                `labelColorIndex` INTEGER,
                `isMuted` INTEGER NOT NULL,
                `inboxVisibility` TEXT,
                `labelV1Id` TEXT,
                `localEchoFlags` INTEGER NOT NULL DEFAULT 0,
                `isDeleted` INTEGER NOT NULL DEFAULT 0,
                PRIMARY KEY(`roomId`)
            )
            """.trimIndent()
        )

        // name is not in the column list, so every copied label has name NULL. localEchoFlags and
        // isDeleted start at 0.
        h_2.h(
            connection,
            """
            INSERT INTO `_new_SpaceLabel`
                (`roomId`, `labelIconId`, `labelColorIndex`, `isMuted`,
                 `inboxVisibility`, `labelV1Id`)
            SELECT `roomId`, `labelIconId`, `labelColorIndex`, `isMuted`,
                   `inboxVisibility`, `labelV1Id`
            FROM `SpaceLabel`
            """.trimIndent()
        )

        h_2.h(connection, "DROP TABLE `SpaceLabel`")
        h_2.h(connection, "ALTER TABLE `_new_SpaceLabel` RENAME TO `SpaceLabel`")
        h_2.h(
            connection,
            "CREATE INDEX IF NOT EXISTS " +
                "`index_SpaceLabel_localEchoFlags` " +
                "ON `SpaceLabel` (`localEchoFlags`)"
        )

        // Rebuild SpaceLabelChildAccount
        h_2.h(
            connection,
            """
            CREATE TABLE IF NOT EXISTS `_new_SpaceLabelChildAccount` (
                `parentRoomId` TEXT NOT NULL,
                `childAccountId` TEXT NOT NULL,
                `isDeleted` INTEGER NOT NULL DEFAULT 0,
                `isLocalEcho` INTEGER NOT NULL DEFAULT 0,
                 PRIMARY KEY(`parentRoomId`, `childAccountId`)
            )
            """.trimIndent()
        )

        // Every copied row starts with isDeleted and isLocalEcho at 0.
        h_2.h(
            connection,
            """
            INSERT INTO `_new_SpaceLabelChildAccount` (`parentRoomId`,  `childAccountId`)
            SELECT `parentRoomId`, `childAccountId`
            FROM `SpaceLabelChildAccount`
            """.trimIndent()
        )

        h_2.h(connection, "DROP TABLE `SpaceLabelChildAccount`")

        h_2.h(connection, "ALTER TABLE `_new_SpaceLabelChildAccount` RENAME TO `SpaceLabelChildAccount`")

        h_2.h(
            connection,
            "CREATE INDEX IF NOT EXISTS " +
                    "`index_SpaceLabelChildAccount_isLocalEcho` " +
                    "ON `SpaceLabelChildAccount` (`isLocalEcho`)"
        )

        // This runs after the third rename, so it sees all three rebuilt tables under their final
        // names.
        postMigrationStep.onPostMigrate(connection)
    }

    /**
     * The property is set when the instance is constructed, so it is ready before migrate reaches
     * its final call.
     */
    val postMigrationStep = MigrationStep()
}
