package androidx.compose.material3.internal

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.chatpreview.ChatPreviewDao2

// ChatPreviewDao2's branch of the R8-merged holder MultiCaseLambda (the last one: its relation
// loader for large key sets), moved unchanged and kept out of the build with ChatPreviewDao2, an
// older copy of ChatPreviewDaoImpl that nothing constructs (excluded.txt); MultiCaseLambda.kt keeps
// the app's cases.
class MultiCaseLambdaChatPreviewDao2(
    val first: Any?,
    val id: Int,
    val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (id) {
            else -> {
                val dao = first as ChatPreviewDao2
                val connection = second as SQLiteConnection
                val map = arg as ArrayMap<*, *>
                dao.fetchRelation(connection, map)
                return Unit
            }
        }
    }
}
