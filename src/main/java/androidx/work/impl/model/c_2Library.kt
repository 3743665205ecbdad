package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl

// Shared function object keyed by a string; c selects which query or filter runs.
// Library branches of the R8-merged holder c_2, kept out of the build (excluded.txt): cases 0 are
// copies of library lambdas (WorkManager's DependencyDao), which the served artifacts hold; c_2.kt
// keeps the app's cases.
class c_2Library(key: String, kind: Int) : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. Any value other than 0 to 4 runs the MatrixSpaceChild check in
     * the final branch.
     */
    @JvmField
    val c: Int = kind

    @JvmField
    val d: String = key

    /**
     * This form always selects branch 3, the single-room lookup.
     */
    constructor(key: String, dao: RoomDaoImpl) : this(key, 3)

    /**
     * Every branch except 1 and 2 casts the argument to SQLiteConnection, so any other argument
     * throws ClassCastException before a statement is prepared.
     */
    override fun invoke(o: Any?): Any? {
        return when (c) {
            0 -> {
                val connection = o as SQLiteConnection
                // Returns the ids of work that depends on d. Without ORDER BY the row order is
                // whatever SQLite yields, and no match gives an empty list.
                val statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    statement.bindText(1, d)
                    val list = ArrayList<String>()
                    while (statement.step()) {
                        list.add(statement.getText(0))
                    }
                    list
                } finally {
                    // Runs on success and on failure, so a read or cast error still releases the
                    // prepared statement.
                    statement.close()
                }
            }
        }
    }
}
