// Stand-in: v7 is the shipped minified package of androidx.room.migration (served by Room 2.8):
// b_2 is Migration, whose a(db) = migrate(SupportSQLiteDatabase) and b(connection) =
// migrate(SQLiteConnection) hand on to the served defaults unless a subclass overrides them.
package v7

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class b_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    open fun a(db: SupportSQLiteDatabase) = super.migrate(db)
    open fun b(connection: SQLiteConnection) = super.migrate(connection)

    override fun migrate(db: SupportSQLiteDatabase) = a(db)
    override fun migrate(connection: SQLiteConnection) = b(connection)
}
