// Stand-in: `D1.d_2`, the R8-outlined key-hash step of the older lowered layout code (Composer f_2):
// i(hash, composer, value, block) remembers the hash and applies it to the node
// (composenode.NodeUpdater.updateKeyHash).
package D1

import androidx.compose.runtime.Composer

object d_2 {
    @JvmStatic
    fun i(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) =
        composenode.NodeUpdater.updateKeyHash(hash, composer, value, block)
}
