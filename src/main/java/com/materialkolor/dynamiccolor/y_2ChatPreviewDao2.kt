package com.materialkolor.dynamiccolor

import androidx.sqlite.SQLiteConnection

// ChatPreviewDao2's branch of the R8-merged holder y_2 (10: every chat preview's room id, its
// getAllRoomIds), moved unchanged and kept out of the build with ChatPreviewDao2, an older copy of
// ChatPreviewDaoImpl that nothing constructs (excluded.txt); y_2.kt keeps the app's case.
@Suppress("UNCHECKED_CAST")
class y_2ChatPreviewDao2<P, R>(private val kind: Int) : (P) -> R {
    override fun invoke(p: P): R = when (kind) {
        10 -> {
            val statement = (p as SQLiteConnection).prepare("SELECT roomId FROM ChatPreview")
            try {
                val roomIds = ArrayList<String>()
                while (statement.step()) {
                    roomIds.add(statement.getText(0))
                }
                roomIds as R
            } finally {
                statement.close()
            }
        }
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}
