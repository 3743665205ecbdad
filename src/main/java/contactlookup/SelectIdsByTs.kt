/*
 * Runs a caller-supplied query on an SQLiteConnection, with lookupTs for placeholder 1 and
 * idPlaceholders from position 2 onward (null entries via K), and collects column 0 of each result
 * row into a list of strings.
 */
package contactlookup

import androidx.sqlite.*
import androidx.sqlite.SQLiteConnection

class SelectIdsByTs(
    private val lookupTs: Long,
    private val sql: String,
    private val idPlaceholders: List<String?>,
) : Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        val stmt = (value as SQLiteConnection).G2(sql)
        try {
            stmt.I(1, lookupTs)
            var i = 2
            for (value in idPlaceholders) {
                if (value == null) {
                    stmt.K(i)
                } else {
                    stmt.e0(i, value)
                }
                i++
            }
            val list = mutableListOf<String>()
            while (stmt.D2()) {
                // Only result column 0 is read, so sql must select the wanted id first; a query
                // with no matching rows returns an empty list.
                list.add(stmt.Z1(0))
            }
            return list
        } finally {
            stmt.close()
        }
    }
}
