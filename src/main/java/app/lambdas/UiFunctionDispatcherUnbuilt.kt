package app.lambdas

import com.fenlavel.conversation.ui.components.lightbox.ViewerAction
import com.fenlavel.core.changes.Change2

// Two branches of the R8-merged holder UiFunctionDispatcher, kept out of the build
// (excluded.txt): nothing constructs UiFunctionDispatcher with kind 13 or 17, and they name an
// older form of the change events (Change2.Scoped.Item.Inserted/Removed/Modified, Change2.Reset;
// the tree's Change2 has room, message and download events) and the lightbox's ViewerAction, which
// no file of the tree holds; UiFunctionDispatcher.kt keeps the other kinds.
class UiFunctionDispatcherUnbuilt(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val incoming = arg as Set<Change2>
                // An empty set gives false. A modification counts only if isSignificant() is true,
                // so a set holding only insignificant modifications gives false.
                incoming.any { change ->
                    change is Change2.Scoped.Item.Inserted ||
                        change is Change2.Scoped.Item.Removed ||
                        (change as? Change2.Scoped.Item.Modified)?.isSignificant() == true ||
                        change is Change2.Reset
                }
            }
            17 -> {
                arg as ViewerAction
                Unit
            }
            else -> Unit
        }
    }
}
