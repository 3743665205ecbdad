// Stand-in: `androidx.activity.j_2` is a class R8 merged library steps into; `o` is Updater.set's
// step that the app's lowered Compose layouts call for a node's composite key hash: remember the
// hash and apply it to the node (composenode.NodeUpdater.updateKeyHash).
package androidx.activity

import androidx.compose.runtime.Composer

object j_2 {
    @JvmStatic
    fun o(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) =
        composenode.NodeUpdater.updateKeyHash(hash, composer, value, block)
}
