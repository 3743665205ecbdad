/*
 * Implements dependency operations over a RoomDatabase: the insert goes through a blocking write
 * in a transaction, and the three lookups through blocking read-only calls. Each call passes a
 * function object that receives the connection. The nested adapter supplies the insert SQL and
 * binds a dependency's two ids.
 */
package androidx.work.impl.model

import androidx.compose.animation.core.u1_2
import androidx.compose.material3.internal.b0_2
import androidx.compose.material3.w5_2
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

class d_2(@JvmField val a: RoomDatabase) : b_2 {
    @JvmField
    val b = d_2.a()

    override fun a(dependency: a_2) {
        // isReadOnly is false and inTransaction is true, so the insert runs as a write inside a
        // transaction.
        performBlocking(a, false, true, u1_2(this, 3, dependency))
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(id: String): List<String> {
        // The lookups run with isReadOnly true and no transaction, and each result is cast to the
        // declared return type.
        return performBlocking(a, true, false, c_2(id, 0)) as List<String>
    }

    override fun c(id: String): Boolean {
        return performBlocking(a, true, false, w5_2(id, 3)) as Boolean
    }

    override fun d(id: String): Boolean {
        return performBlocking(a, true, false, b0_2(id, 1)) as Boolean
    }

    class a : EntityInsertAdapter<a_2>() {
        public override fun bind(statement: SQLiteStatement, entity: a_2) {
            // Parameter 1 is entity.a as work_spec_id and parameter 2 is entity.b as
            // prerequisite_id, matching the column list in createQuery.
            statement.bindText(1, entity.a)
            statement.bindText(2, entity.b)
        }

        public override fun createQuery(): String {
            // OR IGNORE drops a row that would break a uniqueness or key constraint instead of
            // failing the insert.
            return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        }
    }
}
