package com.fenlavel.database.persistent.matrix.members

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.g0_2

/**
 * Runs [sql] with the primary id at position 1, the optional secondary id at
 * position 2 and the kept ids from position 3 on.
 */
class RowUpdateFunction(
    val sql: String,
    val primaryId: String,
    val secondaryId: String?,
    val toKeep: List<String>
) : (SQLiteConnection) -> Int {
    /**
     * [sql] must have 2 + toKeep.size parameters. For example, three kept ids bind positions 3 to
     * 5.
     */
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, primaryId)
            if (secondaryId == null) {
                // A null secondary id binds SQL NULL, so a comparison such as "= ?" on it matches
                // no row.
                statement.bindNull(2)
            } else {
                statement.bindText(2, secondaryId)
            }
            var index = 3
            for (item in toKeep) {
                statement.bindText(index, item)
                index++
            }
            // One step runs the statement, and any rows it yields are not read.
            statement.step()
            return g0_2.y(connection)
        } finally {
            statement.close()
        }
    }
}
