package androidx.activity.compose

import app.chatpreview.ChatPreviewDao2
import app.chatpreview.ChatPreviewEntity
import androidx.sqlite.SQLiteConnection

// ChatPreviewDao2's branch of the R8-merged holder SwitchableCallback (the last one: its chat
// preview upsert), moved unchanged and kept out of the build with ChatPreviewDao2, an older copy of
// ChatPreviewDaoImpl that nothing constructs (excluded.txt); SwitchableCallback.kt keeps the app's
// cases.
class SwitchableCallbackChatPreviewDao2(
    @JvmField val primary: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val secondary: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            else -> {
                val any = primary as ChatPreviewDao2
                val onEditMessageClick = secondary as ChatPreviewEntity
                // A null p0 throws NullPointerException here, before the cast.
                val p02: Any = p0!!
                val sQLiteConnection = p02 as SQLiteConnection
                any.upsertHelper.j(sQLiteConnection, onEditMessageClick)
                return Unit
            }
        }
    }
}
