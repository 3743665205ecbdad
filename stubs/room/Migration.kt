// Stand-in: room.Migration is a name the app's code gives Room's
// androidx.room.migration.Migration (served by Room 2.8), with validate(connection) as its name
// for migrate(SQLiteConnection); validate hands on to the served default unless overridden.
package room

import androidx.sqlite.SQLiteConnection

abstract class Migration(startVersion: Int, endVersion: Int) : androidx.room.migration.Migration(startVersion, endVersion) {
    open fun validate(connection: SQLiteConnection) = super.migrate(connection)

    override fun migrate(connection: SQLiteConnection) = validate(connection)
}
