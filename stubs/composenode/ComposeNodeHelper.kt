// Stand-in: `ComposeNodeHelper`, the name the app gives helpers that R8 outlined from the older
// lowered layout code (Composers f_2, e_2). The end* members close an inline layout (Box, Row,
// Column, Layout) after its content: the content's replaceable group, the node, the layout's
// group and the layout function's group (`endReplaceableGroup(); endNode(); endReplaceableGroup();
// endReplaceableGroup()`), and answer isTraceInProgress() for the caller's traceEventEnd. The
// key-hash members are NodeUpdater's (remember the hash, apply it to the node).
package composenode

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress

@Suppress("DEPRECATION")
object ComposeNodeHelper {
    @JvmStatic
    fun endNodeGroups(composer: Composer): Boolean {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return isTraceInProgress()
    }

    @JvmStatic fun endLayoutGroups(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endLayoutNode(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endLayout(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endNode(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endGroups(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endAndCheckTrace(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endGroupsAndCheckTracing(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endNodeAndCheckTracing(composer: Composer) = endNodeGroups(composer)
    @JvmStatic fun endBoxAndIsTraceInProgress(composer: Composer) = endNodeGroups(composer)

    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) =
        NodeUpdater.updateKeyHash(hash, composer, value, block)
    @JvmStatic fun setCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = updateCompositeKeyHash(hash, composer, value, block)
    @JvmStatic fun applyCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = updateCompositeKeyHash(hash, composer, value, block)
    @JvmStatic fun rememberAndApply(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = updateCompositeKeyHash(hash, composer, value, block)
}

/** The key-hash updater under another name the app gives it (update = NodeUpdater.updateKeyHash). */
object CompositeKeyUpdater {
    @JvmStatic fun update(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = NodeUpdater.updateKeyHash(hash, composer, value, block)
    @JvmStatic fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) = NodeUpdater.updateKeyHash(hash, composer, value, block)
}
