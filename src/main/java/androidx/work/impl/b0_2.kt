package androidx.work.impl

import androidx.work.Logger

/** Log tag and SQLite file suffixes for the database files. */
object b0_2 {
    /**
     * Built once at class load and shared by every log call.
     */
    @JvmField
    val a: String = Logger.tagWithPrefix("WrkDbPathHelper")

    /** The list of SQLite file suffixes. */
    @JvmField
    val b = arrayOf("-journal", "-shm", "-wal")
}
