package androidx.work.impl

import migration.SchemaMigration
import sqlitedb.SqlDatabase

// Replaces null network types and null content URI triggers with their defaults.
class e_2(startVersion: Int, endVersion: Int) :
    SchemaMigration(startVersion, endVersion) {

    /**
     * Fills NULLs so later reads see network type 0 and an empty blob of triggers.
     */
    override fun migrate(db: SqlDatabase) {
        db.execSQL(
            "UPDATE workspec SET required_network_type = 0 WHERE" +
                " required_network_type IS NULL "
        )
        db.execSQL("UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL")
    }

    companion object {
        /**
         * Moves version 12 to 13.
         */
        @JvmField
        val c = e_2(12, 13)
    }
}
