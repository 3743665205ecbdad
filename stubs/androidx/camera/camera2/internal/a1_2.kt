// Stand-in: the shipped minified outline holder a1_2 (androidx.camera.camera2.internal), for its
// member that is a compiler-made outline of a data class hash step: a(h, m, o) = (h + o's hash) * m.
// i and j are R8's outlines of two lowered Compose steps (Compose runtime/foundation/ui, served):
// i = the remembered MutableInteractionSource made when the slot is empty (stored in the slot),
// j = a string resource read inside its own replaceable group.
package androidx.camera.camera2.internal

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.lowered.runComposable

object a1_2 {
    @JvmStatic
    fun a(hash: Int, multiplier: Int, value: Any?): Int = (hash + value.hashCode()) * multiplier

    @JvmStatic
    fun i(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    @JvmStatic
    fun j(group: Composer, key: Int, resId: Int, composer: Composer, isNode: Boolean): String {
        group.startReplaceGroup(key)
        val text = runComposable(composer, 0) { stringResource(resId) }
        if (isNode) group.endNode() else group.endReplaceGroup()
        return text
    }
}
