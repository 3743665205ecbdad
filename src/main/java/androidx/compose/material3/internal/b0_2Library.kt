package androidx.compose.material3.internal

import androidx.work.WorkInfo
import com.fenlavel.database.persistent.matrix.rooms.RoomDaoImpl
import androidx.sqlite.D2
import androidx.sqlite.G2
import androidx.sqlite.Z1
import androidx.sqlite.e0

// Library branches of the R8-merged holder b0_2, kept out of the build (excluded.txt): cases 0, 1,
// 2 are copies of library lambdas (semantics, WorkManager's DependencyDao and WorkSpecDao), which
// the served artifacts hold; b0_2.kt keeps the app's cases.
/**
 * Runs the action selected by [c] on the given argument, using [d] as its parameter.
 */
class b0_2Library : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke; any value outside 0 to 8 falls to the last branch.
     */
    @JvmField
    val c: Int
    @JvmField
    val d: String

    /**
     * d is bound as the single query parameter, or compared against ids and passed on, depending
     * on c.
     */
    constructor(d: String, c: Int) {
        this.c = c
        this.d = d
    }

    /**
     * Always selects branch 7; roomDao is not stored.
     */
    constructor(d: String, roomDao: RoomDaoImpl) {
        this.c = 7
        this.d = d
    }

    /**
     * Each branch casts o to the type it needs, so a mismatched argument throws
     * ClassCastException. Every statement is closed in a finally block, even when binding or
     * stepping throws.
     */
    override fun invoke(o: Any?): Any? {
        when (c) {
            0 -> {
                val receiver = o as androidx.compose.ui.semantics.c0_2
                androidx.compose.ui.semantics.z_2.k(receiver, 1)
                androidx.compose.ui.semantics.z_2.l(receiver, d)
                return Unit
            }
            1 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // COUNT(*)>0 yields one row holding 0 or 1, so the result is true when any
                // dependency names d as its prerequisite.
                val statement = connection.G2("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    // Parameter indexes start at 1, as in SQLite binding.
                    statement.e0(1, d)
                    // If no row comes back, the result is false.
                    return if (statement.D2()) statement.getLong(0).toInt() != 0 else false
                } finally {
                    statement.close()
                }
            }
            2 -> {
                val connection = o as androidx.sqlite.SQLiteConnection
                // The IN subquery returns each matching spec once, even when several name rows
                // point to it.
                val statement = connection.G2(
                    "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                try {
                    statement.e0(1, d)
                    val _result = ArrayList<androidx.work.impl.model.WorkSpec.IdAndState>()
                    while (statement.D2()) {
                        val id = statement.Z1(0)
                        // The stored integer is turned into a WorkInfo.State by o0_2.f.
                        val state: WorkInfo.State = androidx.work.impl.model.o0_2.f(statement.getLong(1).toInt())
                        val idAndState = androidx.work.impl.model.WorkSpec.IdAndState(id, state)
                        _result.add(idAndState)
                    }
                    return _result
                } finally {
                    statement.close()
                }
            }
        }
        throw IllegalStateException("Unhandled case: $c")
    }
}
