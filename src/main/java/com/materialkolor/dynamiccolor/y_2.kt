package com.materialkolor.dynamiccolor

import androidx.sqlite.SQLiteConnection

/**
 * Lambdas of the app that the shrinker merged into one class, picked by kind:
 * 9 keeps a breadcrumb's open data as it is (BreadcrumbEntity.update's default);
 * 10 reads the room id of every chat preview (ChatPreviewDao2.getAllRoomIds).
 */
@Suppress("UNCHECKED_CAST")
class y_2<P, R>(private val kind: Int) : (P) -> R {
    override fun invoke(p: P): R = when (kind) {
        9 -> p as R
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
