package app.chat.store

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.chatpreview.ChatPreviewDao2

// ChatPreviewDao2's branch of the R8-merged holder ConnectionBlock (kind 9: its relation loader),
// kept out of the build with ChatPreviewDao2, an older copy of ChatPreviewDaoImpl that nothing
// constructs (excluded.txt); ConnectionBlock.kt keeps the app's kinds.
class ConnectionBlockChatPreviewDao2(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            9 -> {
                val dao = first as ChatPreviewDao2
                val connection = second as SQLiteConnection
                dao.fetchRelationship(connection, arg as ArrayMap<String, Any?>)
                return Unit
            }
        }
        return Unit
    }
}
