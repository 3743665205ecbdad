package app.room.validation

import androidx.sqlite.SQLiteConnection

// The names this app's migrations give Room's schema step and auto-migration callback types.

typealias BaseMigration = androidx.room.migration.Migration
typealias Migration = androidx.room.migration.Migration
typealias MigrationSpec = androidx.room.migration.AutoMigrationSpec

/**
 * A schema step whose connection work goes through migrateConnection and then onConnection;
 * unless a subclass overrides one of them, the step hands on to Room's default, which runs
 * migrate(SupportSQLiteDatabase) on a support database.
 */
abstract class SchemaMigration(startVersion: Int, endVersion: Int) : androidx.room.migration.Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) = migrateConnection(connection)

    open fun migrateConnection(connection: SQLiteConnection) = onConnection(connection)

    open fun onConnection(connection: SQLiteConnection) = super.migrate(connection)
}
