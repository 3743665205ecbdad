// Stand-in: `NodeUpdater`, the name the app gives a helper R8 outlined from Updater.set in the
// lowered layout code: it remembers the node's composite key hash and applies it to the node
// (`composer.updateRememberedValue(hash); composer.apply(value, block)`, block being
// ComposeUiNode.SetCompositeKeyHash).
package composenode

import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
object NodeUpdater {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }

    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) =
        updateKeyHash(hash, composer, value, block)
}
