/*
 * One class serves two schema steps chosen by step: 1 passes 220 and 221 to the base and builds a
 * tp.c_2 helper, and any other value passes 138 and 139 with an mb_2 helper. b runs its branch's
 * SQL, then casts helper back to that branch's type and calls o.
 */
package app.database.migrations

import androidx.sqlite.lowered.h_2
import com.google.android.gms.internal.mlkit_vision_face.mb_2

class ContactBridgeLookupMigration(val step: Int) : v7.b_2(if (step == 1) 220 else 138, if (step == 1) 221 else 139) {
    val helper: androidx.room.migration.AutoMigrationSpec = if (step == 1) tp.c_2() else mb_2()

    override fun b(connection: androidx.sqlite.SQLiteConnection) {
        when (step) {
            0 -> {
                h_2.h(connection, "DROP TABLE `ChatPreview_FTS`")
                (helper as mb_2).o(connection)
            }
            else -> {
                h_2.h(connection, "ALTER TABLE `ContactBridgeLookup` ADD COLUMN `resolvedIdentifier` TEXT DEFAULT NULL")
                (helper as tp.c_2).o(connection)
            }
        }
    }
}
