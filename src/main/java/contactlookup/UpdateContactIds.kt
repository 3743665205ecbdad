/*
 * Executes a caller-supplied statement on an SQLiteConnection, with lookupTs for placeholder 1 and
 * each id for the placeholders from 2 onward, then closes the statement in finally. Unlike
 * DeleteIdsByTs, the id list is non-null, so every entry goes through e0.
 */
package contactlookup

import androidx.sqlite.*
import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

class UpdateContactIds(
    private val lookupTs: Long,
    private val sql: String,
    private val idPlaceholders: List<String>,
) : Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        val stmt = (value as SQLiteConnection).G2(sql)
        try {
            stmt.I(1, lookupTs)
            var i = 2
            for (value in idPlaceholders) {
                stmt.e0(i, value)
                i++
            }
            stmt.D2()
            // value refers to the connection here; the loop variable of the same name is out of
            // scope.
            return g0_2.y(value)
        } finally {
            stmt.close()
        }
    }
}
