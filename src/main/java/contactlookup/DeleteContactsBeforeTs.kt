/*
 * Deletes every AddressBookContact row whose lookupTs differs from the given one; because the test
 * is != rather than <, rows with a newer timestamp are removed too, and the statement is closed in
 * finally.
 */
package contactlookup

import androidx.sqlite.*
import kotlinx.coroutines.g0_2
import androidx.sqlite.SQLiteConnection

class DeleteContactsBeforeTs(
    private val lookupTs: Long,
) : Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        val stmt = (value as SQLiteConnection).G2(
            "DELETE FROM AddressBookContact WHERE lookupTs != ?"
        )
        try {
            stmt.I(1, lookupTs)
            stmt.D2()
            return g0_2.y(value)
        } finally {
            stmt.close()
        }
    }
}
