package androidx.compose.foundation.text

import app.chatpreview.ChatPreviewDao2
import androidx.sqlite.SQLiteConnection

// ChatPreviewDao2's branch of the R8-merged holder s (case 11: its space label loader for a large
// key set), kept out of the build with ChatPreviewDao2, an older copy of ChatPreviewDaoImpl that
// nothing constructs (excluded.txt); s.kt keeps the app's cases.
class sChatPreviewDao2(val d: Any?, val c: Int, val f: Any?) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (c) {
        11 -> run {
            val first = d as ChatPreviewDao2
            val second = f as SQLiteConnection
            val it = arg as androidx.collection.a_2<*, *>
            first.populateVelsaVio(second, it)
            Unit
        }
        else -> Unit
    }
}
