/*
 * Deletes workspec rows in states 2, 3 or 5 whose last enqueue time plus retention duration is
 * below the clock's t() minus z_2.a. A row is only deleted when no dependency row names it as
 * prerequisite for work outside those states. The delete runs inside one transaction.
 */
package androidx.work.impl

import androidx.compose.foundation.layout.e1_2
import androidx.room.RoomDatabase
import sqlitedb.SqlDatabase

class a_2(clock: e1_2) : RoomDatabase.b_2() {
    @JvmField
    val a: e1_2 = clock

    override fun a(db: SqlDatabase) {
        db.beginTransaction()
        try {
            db.execSQL(
                "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time +" +
                    " minimum_retention_duration) < ${a.t() - z_2.a}" +
                    " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND" +
                    "     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"
            )
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
