/*
 * Validation hook whose connection check forwards only SupportSQLiteConnection instances, through
 * their c property, to validateDatabase, which does nothing unless overridden.
 */
package app.room.validation

import a8.SqlDatabase
import androidx.room.driver.SupportSQLiteConnection
import androidx.room.driver.c
import androidx.sqlite.SQLiteConnection

interface ConnectionValidator {
    fun validateDatabase(db: SqlDatabase) = Unit

    fun validateConnection(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            validateDatabase(connection.c)
        }
    }
}
