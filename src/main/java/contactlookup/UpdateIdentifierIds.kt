/*
 * Has the same body as UpdateContactIds: lookupTs fills placeholder 1, each non-null id fills the
 * next placeholder in list order, and the statement is run once and then closed in finally.
 */
package contactlookup

import androidx.sqlite.*
import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

class UpdateIdentifierIds(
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
            // As in the sibling classes, value here is the connection parameter, not the last id
            // from the loop.
            return g0_2.y(value)
        } finally {
            stmt.close()
        }
    }
}
