package androidx.work.impl.model

import androidx.sqlite.SQLiteConnection

// ChatPreviewDao2's branches of the R8-merged holder d0_2 (2: its preview delete by room, 3: its
// inbox-hidden check), moved unchanged and kept out of the build with ChatPreviewDao2, an older
// copy of ChatPreviewDaoImpl that nothing constructs (excluded.txt); d0_2.kt keeps the app's cases.
class d0_2ChatPreviewDao2(key: String, kind: Int) : (Any?) -> Any? {
    @JvmField
    val c: Int = kind

    @JvmField
    val d: String = key

    override fun invoke(o: Any?): Any? {
        val connection = o as SQLiteConnection
        return when (c) {
            2 -> {
                val statement = connection.prepare("DELETE FROM ChatPreview WHERE roomId = ?")
                try {
                    statement.bindText(1, d)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                val statement = connection.prepare(
                    "SELECT CASE WHEN (isLowPriority = 1 AND isMergedChat = 0) OR hideFromInbox = 1 THEN 1 ELSE 0 END FROM ChatPreview WHERE roomId = ?"
                )
                try {
                    statement.bindText(1, d)
                    // Stays null when no preview row exists for the room or when the computed
                    // value is NULL.
                    var hidden: Boolean? = null
                    if (statement.step()) {
                        val value: Int? = if (statement.isNull(0)) null else statement.getLong(0).toInt()
                        if (value != null) {
                            hidden = value != 0
                        }
                    }
                    hidden
                } finally {
                    statement.close()
                }
            }
            else -> Unit
        }
    }
}
