package app.database2

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.fenlavel.database.persistent.lag.LagDatabase_Impl

/**
 * Room open delegate of the lag database (version 2): creates, drops and checks the SyncItem and
 * PushPayload tables of its entities, and starts the database's invalidation tracking on open.
 */
class LagDatabaseOpenDelegate(private val database: LagDatabase_Impl) :
    RoomOpenDelegate(2, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SyncItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT NOT NULL, `roomDataContent` BLOB, `accountDataContent` BLOB, `insertedAt` INTEGER NOT NULL, `processedAt` INTEGER)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SyncItem_insertedAt` ON `SyncItem` (`insertedAt`)")
        createPushPayloadTable(connection)
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c70e96634d1e4b2a1e7590d5ca7635f0')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `SyncItem`")
        connection.execSQL("DROP TABLE IF EXISTS `PushPayload`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val syncItemColumns = linkedMapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "roomId" to TableInfo.Column("roomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "roomDataContent" to TableInfo.Column("roomDataContent", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "accountDataContent" to TableInfo.Column("accountDataContent", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "insertedAt" to TableInfo.Column("insertedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "processedAt" to TableInfo.Column("processedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val syncItem = TableInfo("SyncItem", syncItemColumns, emptySet(),
            setOf(TableInfo.Index("index_SyncItem_insertedAt", false, listOf("insertedAt"), listOf("ASC"))))
        val syncItemFound = TableInfo.read(connection, "SyncItem")
        if (syncItem != syncItemFound) {
            return ValidationResult(false, "SyncItem(app.sync.entities.SyncItemEntity).\n Expected:\n$syncItem\n Found:\n$syncItemFound")
        }
        val pushPayloadColumns = linkedMapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "fcmId" to TableInfo.Column("fcmId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "fcmSentTime" to TableInfo.Column("fcmSentTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "pushData" to TableInfo.Column("pushData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "contentAvailableSources" to TableInfo.Column("contentAvailableSources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "inputTimestamp" to TableInfo.Column("inputTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "retries" to TableInfo.Column("retries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "error" to TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val pushPayload = TableInfo("PushPayload", pushPayloadColumns, emptySet(),
            setOf(TableInfo.Index("index_PushPayload_fcmId", true, listOf("fcmId"), listOf("ASC"))))
        val pushPayloadFound = TableInfo.read(connection, "PushPayload")
        if (pushPayload != pushPayloadFound) {
            return ValidationResult(false, "PushPayload(app.sync.entities.PushPayloadEntity).\n Expected:\n$pushPayload\n Found:\n$pushPayloadFound")
        }
        return ValidationResult(true, null)
    }

    companion object {
        /** The schema's identity, written into room_master_table and checked on every open. */
        const val IDENTITY_HASH = "c70e96634d1e4b2a1e7590d5ca7635f0"

        /** The PushPayload table that version 2 added, as created fresh and by the 1 to 2 step. */
        @JvmStatic
        fun createPushPayloadTable(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `PushPayload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fcmId` TEXT, `fcmSentTime` INTEGER, `pushData` TEXT NOT NULL, `contentAvailableSources` TEXT NOT NULL, `inputTimestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `error` TEXT)")
            connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PushPayload_fcmId` ON `PushPayload` (`fcmId`)")
        }
    }
}
