/*
 * Runs a caller-supplied SQL statement on an SQLiteConnection, passing lookupTs for placeholder 1
 * and the idPlaceholders entries for the following placeholders in list order; null entries go
 * through K, others through e0.
 */
package contactlookup

import androidx.sqlite.*
import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

class DeleteIdsByTs(
    private val lookupTs: Long,
    private val sql: String,
    private val idPlaceholders: List<String?>,
) : Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        val stmt = (value as SQLiteConnection).G2(sql)
        try {
            stmt.I(1, lookupTs)
            // Placeholders are 1-based and the first holds lookupTs, so three ids fill positions
            // 2, 3 and 4; sql needs one placeholder for lookupTs and then one per list entry.
            var i = 2
            for (value in idPlaceholders) {
                if (value == null) {
                    stmt.K(i)
                } else {
                    stmt.e0(i, value)
                }
                i++
            }
            stmt.D2()
            // Here value is the connection again, because the loop's value only shadows it inside
            // the for.
            return g0_2.y(value)
        } finally {
            stmt.close()
        }
    }
}
