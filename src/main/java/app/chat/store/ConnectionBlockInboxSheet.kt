package app.chat.store

import androidx.activity.compose.LambdaGroup
import androidx.compose.runtime.MutableState
import app.inbox.InboxPreview
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

// The inbox sheet's branch of the R8-merged holder ConnectionBlock (kind 1: a preview's pending
// sheet action, built by the lambda group LambdaGroup that no file of the tree holds), kept out of
// the build (excluded.txt): nothing constructs ConnectionBlock with kind 1 (the tree's inbox sheet,
// InboxVisibilityContent, builds its actions through other groups); ConnectionBlock.kt keeps the other kinds.
class ConnectionBlockInboxSheet(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                val state = first as MutableState<Any?>
                val viewModel = second as InboxViewModel
                val item = arg as InboxPreview
                state.value = LambdaGroup(viewModel, 5, item)
                return Unit
            }
        }
        return Unit
    }
}
